/*
 * Shows one tips row with an optional tips label, a value under it and a payment note. Each text
 * view is hidden when its text is empty. The value is shown only when the label is non-empty, so a
 * value without a label is never displayed.
 */
package com.health.patient.consultation.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galberex.center.R;

public class TCTipsAdapter extends DelegateAdapter.Adapter<TCTipsAdapter.ViewHolder>{

    private final Context context;
    private final int layoutResId;
    private final String tipsText;
    private final String tipsValue;
    private final String paymentInstructions;

    /**
     * The payment note comes first here, ahead of the tips text and value, while the fields are
     * declared in another order. Keep the argument order when calling it.
     */
    public TCTipsAdapter(Context context, String paymentInstructions, String tipsText,
                         String tipsValue) {
        this.context = context;
        this.tipsText = tipsText;
        this.tipsValue = tipsValue;
        this.paymentInstructions = paymentInstructions;
        layoutResId = R.layout.telephone_consultation_tips;
    }

    /**
     * A single-item layout, matching the one item this adapter always reports.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.refreshUI(paymentInstructions, tipsText, tipsValue);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Uses the layout resource id as the view type, so holders are only reused for rows with the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tipsTextTv;
        private TextView tipsValueTv;
        private TextView paymentInstructionsTv;


        public ViewHolder(View itemView) {
            super(itemView);
            tipsTextTv = ButterKnife.findById(itemView, R.id.tips_text_tv);
            tipsValueTv = ButterKnife.findById(itemView, R.id.tips_mobile_tv);
            paymentInstructionsTv = ButterKnife.findById(itemView, R.id.payment_instructions_tv);
        }

        /**
         * An empty or null label hides both the label and the value. Otherwise the value is shown
         * or hidden by its own emptiness. The payment note is handled on its own in every case.
         */
        private void refreshUI(String paymentInstructions, String tipsText, String tipsValue) {
            if (TextUtils.isEmpty(tipsText)) {
                tipsTextTv.setVisibility(View.GONE);
                tipsValueTv.setVisibility(View.GONE);
            } else {
                tipsTextTv.setVisibility(View.VISIBLE);
                tipsTextTv.setText(tipsText);
                refreshTextView(tipsValueTv, tipsValue);
            }
            refreshTextView(paymentInstructionsTv, paymentInstructions);
        }

        /**
         * Hides the view for null or empty text, and sets the text and makes it visible otherwise.
         */
        private void refreshTextView(TextView textView, String text) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }
}

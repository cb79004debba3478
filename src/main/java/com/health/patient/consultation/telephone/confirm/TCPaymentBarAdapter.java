/*
 * Provides a single-item payment bar for a vlayout page, showing an amount, an optional
 * description and an action button. The owner supplies the LayoutHelper, which places the bar, and
 * calls setData, which stores both strings and requests a rebind of item 0. Each bind gives the
 * bar a fixed size of screen width by a 50dp dimension, then fills the holder's text. Button
 * clicks go through the adapter itself and then to whatever payment listener is registered at that
 * moment.
 */
package com.health.patient.consultation.telephone.confirm;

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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.common.base.Strings;
import com.galberex.center.R;

public class TCPaymentBarAdapter extends DelegateAdapter.Adapter<TCPaymentBarAdapter.ViewHolder>
        implements View.OnClickListener {
    private final Context context;

    private final int layoutResId;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the owner
     * decides how the bar is positioned.
     */
    private final LayoutHelper layoutHelper;

    private View.OnClickListener paymentClickListener;
    private String payableAmount;
    private String descriptionText;

    public TCPaymentBarAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        layoutResId = R.layout.tc_payment_bar_view;
    }

    /**
     * Either value may be null; the holder shows null as empty text.
     */
    public void setData(String payableAmount, String description) {
        this.payableAmount = payableAmount;
        this.descriptionText = description;
        // The bar is always item 0, so this single change notice is enough to redraw it with the
        // new values.
        notifyItemChanged(0);
    }

    /**
     * Can be set or replaced at any time, because the button forwards through onClick here instead
     * of holding this listener directly.
     */
    public void setPaymentClickListener(View.OnClickListener paymentClickListener) {
        this.paymentClickListener = paymentClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TCPaymentBarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TCPaymentBarAdapter.ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Screen width in pixels plus a 50dp height in pixels set an explicit size, so the bar
        // does not depend on the parent's measuring.
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_50);
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(windowWidth, height);
        holder.itemView.setLayoutParams(layoutParams);
        holder.actionTv.setOnClickListener(this);
        holder.setData(payableAmount, descriptionText);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is registered.
        if(paymentClickListener != null) {
            paymentClickListener.onClick(v);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView amountTv;
        private TextView dividerTv;
        private TextView descriptionTv;
        private TextView actionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            amountTv = ButterKnife.findById(itemView, R.id.amount_tv);
            dividerTv = ButterKnife.findById(itemView, R.id.divider_tv);
            descriptionTv = ButterKnife.findById(itemView, com.health.im.R.id.description_tv);
            actionTv = ButterKnife.findById(itemView, R.id.action_tv);
        }

        /**
         * Text is set before the divider check, so a null description shows as empty text and also
         * hides the divider.
         */
        public void setData(String amount, String description) {
            amountTv.setText(Strings.nullToEmpty(amount));
            descriptionTv.setText(Strings.nullToEmpty(description));

            // INVISIBLE keeps the divider's space, so the amount does not shift when the
            // description disappears.
            if(TextUtils.isEmpty(description)) {
                dividerTv.setVisibility(View.INVISIBLE);
            } else {
                dividerTv.setVisibility(View.VISIBLE);
            }
        }
    }


}

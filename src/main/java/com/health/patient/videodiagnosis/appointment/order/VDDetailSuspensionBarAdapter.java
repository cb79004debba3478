/*
 * A single-cell vlayout adapter for the bar on the appointment detail page. The bar shows a
 * description and an optional action button. setData stores the texts and an action type, and
 * onBindViewHolder applies them. The action type is stored as the button's tag and handed back
 * through Callback when the button is clicked. The caller supplies the LayoutHelper and so decides
 * where the bar sits. setData does not notify the adapter, so the caller must refresh it after
 * changing the data.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galberex.center.R;

/**
 * 视频诊疗预约详情的悬浮栏
 */
public class VDDetailSuspensionBarAdapter extends DelegateAdapter.Adapter<VDDetailSuspensionBarAdapter.ViewHolder> implements View.OnClickListener {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;
    private String descriptionText;
    private String actionText;
    /**
     * An opaque int that this adapter never reads; it is passed back unchanged through
     * Callback.onButtonClick.
     */
    private int actionType;
    private Callback callback;

    public VDDetailSuspensionBarAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;

        layoutResId = R.layout.video_diagnosis_detail_suspension_bar_view;
    }

    public void setData(String descriptionText, String actionText, int actionType) {
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.actionType = actionType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper, not a new instance, so positioning stays under the caller's
        // control.
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind forces the bar to full screen width and a fixed 48dp height, whatever the
        // parent's width.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_48);
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(width, height);
        holder.itemView.setLayoutParams(layoutParams);
        // The tag carries the action type to onClick, where it is read back as an Integer.
        holder.actionTv.setTag(actionType);
        holder.actionTv.setOnClickListener(this);
        holder.setData(context, descriptionText, actionText);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, clicks are ignored.
        if (callback != null) {
            callback.onButtonClick((Integer) v.getTag());
        }
    }


    public interface Callback {
        void onButtonClick(int actionType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionTv;
        private TextView actionTv;

        public ViewHolder(View itemView) {
            super(itemView);

            descriptionTv = ButterKnife.findById(itemView, com.health.im.R.id.description_tv);
            actionTv = ButterKnife.findById(itemView, R.id.action_tv);
        }

        public void setData(Context context, String description, String actionText) {
            // An empty description hides its text view entirely.
            if (TextUtils.isEmpty(description)) {
                descriptionTv.setVisibility(View.GONE);
            } else {
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setText(description);
            }

            // Without action text, the button is hidden and the description is centred with no
            // padding and uses the highlight colour. With action text, the description is
            // left-aligned with 25dp start padding and uses the normal text colour.
            if (TextUtils.isEmpty(actionText)) {
                actionTv.setVisibility(View.GONE);
                descriptionTv.setGravity(Gravity.CENTER);
                descriptionTv.setPadding(0, 0, 0, 0);
                descriptionTv.setTextColor(context.getResources().getColor(com.health.im.R.color.color_FF3B30));
            } else {
                actionTv.setVisibility(View.VISIBLE);
                actionTv.setText(actionText);
                descriptionTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                int padding = context.getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_25);
                descriptionTv.setPadding(padding, 0, 0, 0);
                descriptionTv.setTextColor(context.getResources().getColor(com.seldafen.R.color.color_333333));
            }
        }
    }
}

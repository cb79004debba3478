/*
 * Supplies the single reservation-summary block of a vlayout page: answer phone, cost, optional
 * appointment time, member discount row, description and a pictures label. The block's layout
 * resource id doubles as its view type, and SingleLayoutHelper places it as one full item. A full
 * bind redraws everything from the stored TelephoneConsultationOrder and reattaches the
 * discount-row click listener. A bind with a payload treats the first payload as new discount text
 * and updates only that label. setData swaps the order but does not request a redraw, so the
 * caller must notify the adapter afterwards.
 */
package com.health.patient.consultation.telephone.confirm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.common.base.Strings;
import com.health.patient.consultation.telephone.TelephoneConsultationOrder;
import com.galberex.center.R;

import java.util.List;

public class TCConfirmReservationInfoAdapter extends DelegateAdapter.Adapter<TCConfirmReservationInfoAdapter.ViewHolder> {

    public Context context;
    public int layoutResId;

    public TelephoneConsultationOrder consultationOrder;

    private View.OnClickListener onDiscountItemClickListener;

    public TCConfirmReservationInfoAdapter(Context context, TelephoneConsultationOrder consultationOrder) {
        this.context = context;
        this.consultationOrder = consultationOrder;
        layoutResId = R.layout.tc_confirm_reservation_info;
    }

    /**
     * Only replaces the reference; nothing is redrawn until the owner calls a notify method.
     */
    public void setData(TelephoneConsultationOrder consultationOrder){
        this.consultationOrder = consultationOrder;
    }

    /**
     * Takes effect at the next full bind, because the listener is attached to the discount row
     * inside onBindViewHolder.
     */
    public void setDiscountItemClickListener(View.OnClickListener onClickListener) {
        this.onDiscountItemClickListener = onClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public TCConfirmReservationInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TCConfirmReservationInfoAdapter.ViewHolder(LayoutInflater.from(context)
                .inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.refreshUI(consultationOrder);
        // Set on every full bind so a recycled holder always points to the current listener, which
        // may be null.
        holder.membershipDiscountLl.setOnClickListener(onDiscountItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Partial updates carry the discount text as a String payload; a non-String payload makes
        // this cast fail.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String discountText = (String) payloads.get(0);
            // Only the text changes here; the grey or dark colour chosen at the last full bind
            // stays as it was.
            holder.discountTipsTv.setText(Strings.nullToEmpty(discountText));
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one item, so position is ignored when binding.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type keeps it apart from other delegate adapters that
        // use their own layout ids.
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView answerPhoneTv;
        private TextView costTv;
        private TextView discountTipsTv;
        private LinearLayout membershipDiscountLl;
        private TextView dividerLineBelowDiscountTv;

        private TextView descriptionTv;
        private LinearLayout descriptionLl;
        private TextView dividerBelowDescriptionTv;

        private  TextView picturesTv;

        private LinearLayout orderTimelin;
        private  TextView orderTime;

        public ViewHolder(View itemView) {
            super(itemView);
            answerPhoneTv = ButterKnife.findById(itemView, R.id.answer_phone_et);
            costTv = (TextView) ButterKnife.findById(itemView, R.id.cost_tv);
            discountTipsTv = (TextView) ButterKnife.findById(itemView, R.id.discount_tips_tv);
            membershipDiscountLl = (LinearLayout) ButterKnife.findById(itemView, R.id.member_discount_ll);
            dividerLineBelowDiscountTv = (TextView) ButterKnife.findById(itemView, R.id.divider_line_below_discount_tv);
            descriptionTv = (TextView) ButterKnife.findById(itemView, com.health.im.R.id.description_tv);
            descriptionLl = (LinearLayout) ButterKnife.findById(itemView, R.id.description_ll);
            dividerBelowDescriptionTv = (TextView) ButterKnife.findById(itemView, R.id.divider_below_description_tv);
            picturesTv = (TextView) ButterKnife.findById(itemView, R.id.pictures_tv);
            orderTime =      (TextView) ButterKnife.findById(itemView, R.id.order_time);
            orderTimelin = (LinearLayout) ButterKnife.findById(itemView, R.id.order_timelin);
        }

        /**
         * Each part hides itself when its data is missing, so a sparse order still shows a compact
         * block without empty rows.
         */
        private void refreshUI(TelephoneConsultationOrder order) {
            costTv.setText(Strings.nullToEmpty(order.getCost()));
            answerPhoneTv.setText(Strings.nullToEmpty(order.getAnswerPhone()));
            // The time row needs both a display time and a schedule id; for example, a display
            // time with an empty schedule id still hides the row.
            if(order.getDisplayTime() == null || TextUtils.isEmpty(order.getDisplayTime())|| TextUtils.isEmpty(order.getScheduleId())) {
                orderTimelin.setVisibility(View.GONE);
            } else {
                orderTimelin.setVisibility(View.VISIBLE);
                orderTime.setText(Strings.nullToEmpty(order.getDisplayTime()));
            }
            // The discount row is driven by a separate confirm-order model from the order rather
            // than by the order's own fields.
            refreshDiscountUI(order.getTCConfirmOrderModel());
            refreshDescriptionUI(Strings.nullToEmpty(order.getDescription()));

            List<String> images = order.getImageList();
            // Only the pictures label's visibility is changed here; the images themselves are not
            // bound in this holder.
            if (images == null || images.isEmpty()) {
                picturesTv.setVisibility(View.GONE);
            } else {
                picturesTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Non-members get neither the discount row nor its divider; members always see the row,
         * with the text greyed out when it matches the fixed literal below.
         */
        private void refreshDiscountUI(TCConfirmOrderModel order) {
            if (order.isMember()) {
                // An exact match on this literal selects color_999999; any other text, including
                // an empty one, uses color_252525.
                if (TextUtils.equals("无优惠", order.getRightsDiscount())) {
                    discountTipsTv.setTextColor(discountTipsTv.getContext().getResources().getColor(com.seldafen.R.color.color_999999));
                } else {
                    discountTipsTv.setTextColor(discountTipsTv.getContext().getResources().getColor(com.health.im.R.color.color_252525));
                }
                discountTipsTv.setText(order.getRightsDiscount());
                membershipDiscountLl.setVisibility(View.VISIBLE);
                dividerLineBelowDiscountTv.setVisibility(View.VISIBLE);
            } else {
                membershipDiscountLl.setVisibility(View.GONE);
                dividerLineBelowDiscountTv.setVisibility(View.GONE);
            }
        }

        private void refreshDescriptionUI(String description) {
            // The caller passes the description through nullToEmpty, so this check only needs to
            // handle empty text.
            if (TextUtils.isEmpty(description)) {
                descriptionLl.setVisibility(View.GONE);
                dividerBelowDescriptionTv.setVisibility(View.GONE);
            } else {
                descriptionTv.setText(description);
                descriptionLl.setVisibility(View.VISIBLE);
                dividerBelowDescriptionTv.setVisibility(View.VISIBLE);
            }
        }
    }

}

/*
 * Renders one drug order as a card by clearing the card's inner view group and filling it with
 * four label lines built from the order held by this provider. setOrderInfo returns the provider
 * itself so it can be chained while building the card, and render draws no lines until an order
 * has been set.
 */
package com.health.patient.mydrugorder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.util.ViewUtil;
import com.galberex.center.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * A drug order's card: doctor, amount, time and status.
 */
public class QueryDrugOrderProvider extends CardProvider<QueryDrugOrderProvider> {

    private OrderInfo mOrderInfo;

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public QueryDrugOrderProvider setOrderInfo(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        View cardView = view.findViewById(R.id.cardView);
        // If the layout has no view group with that id, or no order was set, the card keeps
        // whatever the base render drew.
        if (!(cardView instanceof ViewGroup) || mOrderInfo == null) {
            return;
        }
        ViewGroup group = (ViewGroup) cardView;
        // Clearing first means a card that is rendered again shows its four lines once, not once
        // per render.
        group.removeAllViews();
        String[] lines = {"医生:" + mOrderInfo.getDoctorName(), "金额:" + mOrderInfo.getTotalMoney(),
                "时间:" + mOrderInfo.getCreateTime(), "状态:" + mOrderInfo.getStatus()};
        for (String line : lines) {
            group.addView(new ViewUtil.ItemView(view.getContext(), line, ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES));
        }
    }
}

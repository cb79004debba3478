package com.health.patient.consultation.telephone.confirm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The membership cards that can discount the order, one SelectDiscountCardItemView each.
 */
public class SelectDiscountCardAdapter extends MyBaseAdapter<BinHaiMembershipCard> {

    public SelectDiscountCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already an item view. Any other recycled view is
        // dropped and a new one is made.
        SelectDiscountCardItemView itemView = convertView instanceof SelectDiscountCardItemView
                ? (SelectDiscountCardItemView) convertView : new SelectDiscountCardItemView(getContext());
        itemView.setData(getItem(position));
        return itemView;
    }

    /** Replaces the shown cards with the list. */
    public void alertData(List<BinHaiMembershipCard> data) {
        // Clearing comes first, so a null list leaves the adapter empty rather than still showing
        // the old cards.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The shown cards themselves, so a change to one shows after notifyDataSetChanged. */
    public List<BinHaiMembershipCard> getData() {
        return mList;
    }
}

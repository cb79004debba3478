/*
 * Adapts home page entries to cells inflated from the given layout, reusing recycled cells and
 * handing all binding to FirstPageItemAdapter.bind; unlike the capped adapter, it shows every
 * entry.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evtario.appbase.bean.FirstPageItemInfo;

/**
 * The entries beside the header entry of a "grid with header" home page card.
 */
public class RecyclerHeaderAdapter extends ArrayAdapter<FirstPageItemInfo> {
    private final int itemLayout;

    public RecyclerHeaderAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
        this.itemLayout = itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
            // Creating the holder tags the view with it, and a recycled view already carries its
            // holder, so the tag read below is never missing.
            new RecyclerViewHolder(view);
        }
        FirstPageItemAdapter.bind(getContext(), (RecyclerViewHolder) view.getTag(), getItem(position));
        return view;
    }
}

/*
 * Adapts home page entries to grid cells and caps how many are shown, reusing
 * FirstPageItemAdapter.bind so each cell shows its title, subtitle and icon the same way as the
 * plain grid adapter.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evtario.appbase.bean.FirstPageItemInfo;

/**
 * The entries of a network hospital home page card, which shows at most the given number.
 */
public class FirstPageItemNetHosAdapter extends ArrayAdapter<FirstPageItemInfo> {
    private final int itemLayout;
    private final int maxCount;

    public FirstPageItemNetHosAdapter(Context context, int itemLayout, int maxCount) {
        super(context, itemLayout);
        this.itemLayout = itemLayout;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // Only the first maxCount entries are shown: with 10 entries and maxCount 4 the count is
        // 4, and a maxCount of 0 gives no cells.
        return Math.min(super.getCount(), maxCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
            // The holder stores itself as the view's tag, so the cast below works for fresh and
            // recycled views alike.
            new RecyclerViewHolder(view);
        }
        FirstPageItemAdapter.bind(getContext(), (RecyclerViewHolder) view.getTag(), getItem(position));
        return view;
    }
}

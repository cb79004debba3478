/*
 * Configures a card's grid each time the card is drawn. The setters store the adapter, click
 * listener, column count and spacings, and render applies them to the GridView found under
 * R.id.list. Setting the adapter notifies the provider's data-changed listener, so the card is
 * redrawn; the other setters take effect only at the next render. When the view under R.id.list
 * isn't a GridView, none of the grid settings are applied.
 */
package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.seldafen.widget.ExpandableHeightGridView;

/**
 * A card holding a grid: its adapter goes into the GridView with the id list.
 */
public class GridCardProvider extends CardProvider<GridCardProvider> {
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Zero here, and -1 for the spacings, mean unset: render then leaves the layout's own values
     * in place.
     */
    private int mNumColumn = 0;
    private int mHorizontalSpacing = -1;
    private int mVerticalSpacing = -1;

    public GridCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public GridCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public GridCardProvider setNumColumn(int numColumn) {
        mNumColumn = numColumn;
        return this;
    }

    public GridCardProvider setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        return this;
    }

    public GridCardProvider setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        View grid = view.findViewById(R.id.list);
        if (grid instanceof GridView) {
            GridView gridView = (GridView) grid;
            if (gridView instanceof ExpandableHeightGridView) {
                ((ExpandableHeightGridView) gridView).setExpanded(true);
            }
            if (mNumColumn > 0) {
                gridView.setNumColumns(mNumColumn);
            }
            if (mHorizontalSpacing >= 0) {
                gridView.setHorizontalSpacing(mHorizontalSpacing);
            }
            if (mVerticalSpacing >= 0) {
                gridView.setVerticalSpacing(mVerticalSpacing);
            }
            // Setting an adapter rebuilds the grid's cells, so the call is skipped when the view
            // already holds this one; a recycled card view may still hold another card's adapter.
            if (gridView.getAdapter() != mAdapter) {
                gridView.setAdapter(mAdapter);
            }
            gridView.setOnItemClickListener(mOnItemClickListener);
        }
    }
}

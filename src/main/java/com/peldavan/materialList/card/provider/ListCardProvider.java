/*
 * Configures a card's list each time the card is drawn. The setters store the adapter, click
 * listener and an empty view id, and render applies them to the AbsListView under R.id.list.
 * Changing the adapter notifies the provider's listener, so the card is redrawn.
 */
package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.ExpandableHeightListView;

/**
 * A card holding a list: its adapter goes into the view with the id list (an expandable list is
 * shown at its full height, as the card list scrolls).
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Zero means no empty view; any other id is looked up inside the card's own view, and the list
     * shows that view while its adapter has no rows.
     */
    private int mEmptyViewResId;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public ListCardProvider setListViewEmptyViewResId(int emptyViewResId) {
        mEmptyViewResId = emptyViewResId;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        View list = view.findViewById(R.id.list);
        if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            if (listView instanceof ExpandableHeightListView) {
                ((ExpandableHeightListView) listView).setExpanded(true);
            }
            if (mEmptyViewResId != 0) {
                listView.setEmptyView(view.findViewById(mEmptyViewResId));
            }
            // Skipped when the list already holds this adapter, so a rebind doesn't rebuild its
            // rows.
            if (listView.getAdapter() != mAdapter) {
                listView.setAdapter(mAdapter);
            }
            listView.setOnItemClickListener(mOnItemClickListener);
        }
    }
}

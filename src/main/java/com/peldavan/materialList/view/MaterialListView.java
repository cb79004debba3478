/*
 * A RecyclerView of cards that sets up its own vertical linear layout and a MaterialListAdapter as
 * it is built, so callers can add cards through getAdapter() right away.
 */
package com.peldavan.materialList.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list of cards.
 */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MaterialListAdapter());
    }

    @Override
    public MaterialListAdapter getAdapter() {
        // The cast holds as long as no other adapter is set on this view.
        return (MaterialListAdapter) super.getAdapter();
    }
}

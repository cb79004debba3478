/*
 * Splits the gap between neighbouring cells across both of them, so every column gets the same
 * total width.
 */
package com.health.patient.psychological;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of the given size around the cells of a grid with spanCount columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no position and get no offset.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With space 30 and 3 columns, left/right come out as 30/10, 20/20 and 10/30: each column
        // loses 40 and every gap is 30. spanCount must be positive.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}

// Stands in for the pull-to-refresh library's PullToRefreshExpandableListView: a pull-to-refresh wrapper around a ExpandableListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // A plain ExpandableListView, where the library uses its own overscroll-aware subclass.
        ExpandableListView view = new ExpandableListView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }
}

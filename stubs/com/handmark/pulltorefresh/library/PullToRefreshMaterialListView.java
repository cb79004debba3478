// Stands in for the pull-to-refresh library's material-list variant: a pull-to-refresh wrapper around
// the app's card list (com.peldavan.materialList.view.MaterialListView, a RecyclerView), found by name
// so that this stand-in compiles on its own; a plain RecyclerView when that class is absent.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshMaterialListView extends PullToRefreshBase<RecyclerView> {

    private static final String LIST_CLASS = "com.peldavan.materialList.view.MaterialListView";

    public PullToRefreshMaterialListView(Context context) {
        super(context);
    }

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView view;
        try {
            view = (RecyclerView) Class.forName(LIST_CLASS)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ClassNotFoundException e) {
            view = new RecyclerView(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + LIST_CLASS, e);
        }
        view.setId(View.generateViewId());
        return view;
    }
}

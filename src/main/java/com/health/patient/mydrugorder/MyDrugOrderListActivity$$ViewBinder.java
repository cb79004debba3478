/*
 * Fills the view fields of a MyDrugOrderListActivity from its content and clears them again. bind
 * resolves five required views by id: the pull-to-refresh list, the page status view, the
 * empty-state container, and the container's prompt text and image. Each is cast to its field's
 * type except the container, which stays a plain View, and a missing id fails with the quoted
 * field name in the message. unbind nulls all five fields, and the outer unbind refuses a second
 * call by throwing IllegalStateException.
 */
package com.health.patient.mydrugorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class MyDrugOrderListActivity$$ViewBinder<T extends MyDrugOrderListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
        // castView converts the view to the field's declared type and reports this description if
        // the view is of another type.
        target.mPullToRefreshRecycleView = finder.castView(view, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        view = finder.findRequiredView(source, com.health.im.R.id.empty_view_include, "field 'mEmptyView'");
        // mEmptyView is declared as View, so it is assigned without a cast.
        target.mEmptyView = view;
        view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
        target.mEmptyPromptTextView = finder.castView(view, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
        view = finder.findRequiredView(source, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
        target.mEmptyPromptImageView = finder.castView(view, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyDrugOrderListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target marks this unbinder as used, which the null check above relies on.
            target = null;
        }

        protected void unbind(T target) {

            target.mPullToRefreshRecycleView = null;
            target.mPageNullOrErrorView = null;
            target.mEmptyView = null;
            target.mEmptyPromptTextView = null;
            // After this the activity must not touch these fields, or it meets null views.
            target.mEmptyPromptImageView = null;

        }
    }
}

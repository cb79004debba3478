/*
 * Extends the base screen with a pull-to-refresh list whose gestures call the subclass's page
 * loaders. The binder must have set pullToRefreshRecyclerView before initView runs, because
 * initView takes the inner RecyclerView from it and listens for pulls. hideProgress ends the pull
 * animation as well as the loading view. The status methods swap the list for the status view.
 */
package com.health.patient.videodiagnosis.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

/**
 * A screen showing a list a page at a time: pulling down loads the first page again, pulling up
 * the next one; the status view's reload button reloads.
 *
 * @param <T> the list's item
 */
public abstract class AbsPatientPagingLoadBaseActivity<T> extends AbsPatientParentActivity {

    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected RecyclerView recyclerView;
    protected PageNullOrErrorView pageEmptyOrErrorView;

    @Override
    protected void initView() {
        super.initView();
        // Taken here rather than bound, so subclasses can use the plain RecyclerView only after
        // this call.
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadFirstPage(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadNextPage(false);
            }
        });
    }

    @Override
    protected void syncData(boolean showProgress) {
        // The first load, run from onCreate with progress shown, starts at page 1.
        loadFirstPage(showProgress);
    }

    protected abstract void loadFirstPage(boolean showProgress);

    protected abstract void loadNextPage(boolean showProgress);

    protected abstract void reload(boolean showProgress);

    public abstract void addData(List<T> list);

    public abstract void setNewData(List<T> list);

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ends the pull-down or pull-up animation; without it the list would stay in its
        // refreshing state after a result or an error.
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    /** Whether pulling up may still load more (false after the last page). */
    public void setLoadMoreEnabled(boolean enabled) {
        // PULL_FROM_START keeps pull-down refresh but removes pull-up, so no page after the last
        // is requested.
        pullToRefreshRecyclerView.setMode(enabled ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageEmptyOrErrorView);
        pullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
        pullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView, "");
        pullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageEmptyOrErrorView, pullToRefreshRecyclerView);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // Reloads only while isActive is set; otherwise the event is dropped rather than
            // passed to the parent.
            if (isActive) {
                reload(true);
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}

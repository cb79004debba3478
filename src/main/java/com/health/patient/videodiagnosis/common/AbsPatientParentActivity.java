package com.health.patient.videodiagnosis.common;

import android.os.Bundle;
import android.view.View;

import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.ToastUtil;

/**
 * Screen skeleton of the MVP screens: sets the layout (bound by ButterKnife), the title, then
 * initView, initData and syncData; shows the loading, error, empty and content states, and lets
 * the screen detach its presenters when it goes away.
 */
public abstract class AbsPatientParentActivity extends PatientBaseActivity {

    /** The time of the previous tracked click, handed to the statistics reports. */
    protected long mLastTime;

    /** The page status view of the layout (R.id.page_status_view), when it has one. */
    protected PageNullOrErrorView pageNullOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which reads the views bound to this layout.
        setContentView(getMainLayoutResId());
        int titleResId = getTitleResId();
        // Zero or a negative value skips the title bar.
        if (titleResId > 0) {
            decodeSystemTitle(titleResId, backClickListener);
        }
        initView();
        initData();
        // The first load shows the progress view.
        syncData(true);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so responses that arrive later find no view.
        detachViewFromPresenter();
        super.onDestroy();
    }

    protected abstract int getMainLayoutResId();

    /** The title string, or a value &lt;= 0 for a screen without the title bar. */
    protected abstract int getTitleResId();

    protected void initView() {
        if (pageNullOrErrorView != null) {
            // The status view starts hidden until an error or empty state shows it.
            pageNullOrErrorView.setVisibility(View.GONE);
        }
    }

    protected abstract void initData();

    protected abstract void syncData(boolean showProgress);

    /** The part of the screen the page status view stands in for. */
    protected abstract View getContentView();

    public abstract void detachViewFromPresenter();

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    public void showErrorResponseView() {
        // Without a status view, error and empty states leave the content as it is.
        if (pageNullOrErrorView != null) {
            PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
            hideContentView();
        }
    }

    public void showNoInternetView() {
        if (pageNullOrErrorView != null) {
            PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
            hideContentView();
        }
    }

    public void showEmptyDataView() {
        if (pageNullOrErrorView != null) {
            PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
            hideContentView();
        }
    }

    public void showContentView() {
        View content = getContentView();
        if (pageNullOrErrorView != null) {
            PageNullOrErrorView.hide(pageNullOrErrorView, content);
        } else if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    protected void hideContentView() {
        View content = getContentView();
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // While the screen is not active, a reload event goes to super.
        if (event instanceof PageStatusReloadEvent && isActive) {
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }
}

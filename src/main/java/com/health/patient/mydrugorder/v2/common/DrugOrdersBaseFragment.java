/*
 * Base for drug order list screens: it owns a pull-to-refresh list backed by DrugOrdersAdapter and
 * sends paging and reload requests to the presenter a subclass supplies. It implements the view
 * side of DrugOrdersBaseContract by switching between the list, a status page for errors, no
 * network or empty data, and a loading indicator. Setup runs in a set order: the layout from
 * getLayoutResId is inflated, initView wires the list once the view exists, then initData and
 * syncData run after the activity is created. Row taps open order details, payment taps start
 * payment, and the event handlers reload the first page after data expiry or a successful payment.
 */
package com.health.patient.mydrugorder.v2.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.patient.mydrugorder.v2.DrugOrderData;
import com.health.patient.mydrugorder.v2.detail.DrugOrderDetailsV2Activity;
import com.evtario.appbase.event.DataExpiredEvent;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public abstract class DrugOrdersBaseFragment extends BaseFragment implements DrugOrdersBaseContract.BaseView, PullToRefreshBase.OnRefreshListener2<RecyclerView>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this base.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * These three fields are package-private so DrugOrdersBaseFragment$$ViewBinder can assign them
     * and later clear them.
     */
    @BindView(R.id.drug_orders_view)
    View drugOrdersView;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView pageNullOrErrorView;

    @BindView(com.health.im.R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    /**
     * Null until initView runs, which is why addDrugOrders and replaceDrugOrders check it first.
     */
    private DrugOrdersAdapter drugOrdersAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before syncData on every activity creation; both are left to the subclass.
        initData();
        syncData();
    }

    protected void initView() {
        RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshableView.setItemAnimator(new DefaultItemAnimator());
        drugOrdersAdapter = new DrugOrdersAdapter();
        drugOrdersAdapter.setOnItemClickListener(this);
        drugOrdersAdapter.setOnItemChildClickListener(this);
        refreshableView.setAdapter(drugOrdersAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadFirstPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadNextPage(false);
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        pullToRefreshRecyclerView.setMode(mode);
    }

    protected abstract void initData();

    protected abstract void syncData();

    protected abstract int getLayoutResId();

    protected abstract DrugOrdersBaseContract.BasePresenter getPresenter();

    /**
     * These three calls need getPresenter to return a non-null presenter whenever a gesture or
     * event can reach them.
     */
    protected void loadFirstPage(boolean showLoading) {
        getPresenter().loadFirstPage(showLoading);
    }

    protected void loadNextPage(boolean showLoading) {
        getPresenter().loadNextPage(showLoading);
    }

    protected void reload(boolean showLoading) {
        getPresenter().reload(showLoading);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String reason) {
        ToastUtil.getInstance(getContext()).makeText(reason);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, drugOrdersView);
    }

    protected void hideContentView() {
        // The view field is null once bindings are cleared, so a late callback does nothing
        // instead of failing.
        if (drugOrdersView != null) {
            drugOrdersView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyDataView(String emptyDataReason, String linkText) {
        PageNullOrErrorView.showResponseEmptyDataView(pageNullOrErrorView, emptyDataReason, linkText);
        hideContentView();
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        hideContentView();
    }

    @Override
    public boolean isFinishing() {
        // The screen counts as finishing when there is no activity, the activity is finishing, or
        // the fragment is being removed or is detached, so callers can skip updating a view that
        // is going away.
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || isDetached();
    }

    @Override
    public void showProgress() {
        // Shows a new loading view only when none exists or the current one is not on screen,
        // which avoids stacking a second one.
        if (loadingView == null || !loadingView.isShown()) {
            showLoadingView(getView());
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void addDrugOrders(List<DrugOrderData> drugOrderList) {
        // addDrugOrders appends rows after the existing ones, while replaceDrugOrders swaps out
        // the whole list.
        if (drugOrdersAdapter != null) {
            drugOrdersAdapter.addData(drugOrderList);
        }
    }

    @Override
    public void replaceDrugOrders(List<DrugOrderData> drugOrderList) {
        if (drugOrdersAdapter != null) {
            drugOrdersAdapter.setNewData(drugOrderList);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the payment view is registered for child clicks in the adapter, so every other id
        // falls through to the default case.
        DrugOrderData drugOrderData = drugOrdersAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.payment_view:
                onPaymentViewClick(drugOrderData.getOrderInfo());
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DrugOrderData drugOrderData = drugOrdersAdapter.getItem(position);
        DrugOrderDetailsV2Activity.start(getContext(), drugOrderData.getOrderId());
    }

    private void onPaymentViewClick(Order orderInfo) {
        // Without order information the tap only logs and no payment screen opens.
        if (orderInfo == null) {
            Logger.e(TAG, "Order information is null!");
            return;
        }

        ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(orderInfo);
    }

    public void onEventMainThread(DataExpiredEvent dataExpiredEvent) {
        // Expiry events for other data are ignored; only drug order expiry reloads the first page,
        // without a loading overlay.
        if (dataExpiredEvent.isPayDrugOrderV2Expired()) {
            Logger.i(TAG, "receive DataExpiredEvent ");
            loadFirstPage(false);
        }
    }

    /**
     * This handler has no main-thread suffix, so the reload goes through refreshUI, which posts it
     * to the UI thread.
     */
    public void onEvent(PaymentSuccessfulEvent paymentSuccessfulEvent) {
        if (paymentSuccessfulEvent.isDrugOrderV2Event()) {
            Logger.i(TAG, "receive PaymentSuccessfulEvent");
            refreshUI();
        }
    }

    /**
     * Unlike the other handlers, this one does not check which screen raised the event, so every
     * PageStatusReloadEvent triggers a reload with the loading view shown.
     */
    public void onEventMainThread(PageStatusReloadEvent event) {
        reload(true);
    }

    protected void refreshUI() {
        // When the activity is gone or finishing, the reload is skipped and only logged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage(false);
                }
            });
        } else {
            Logger.d(TAG, "Activity is finishing!");
        }
    }
}

/*
 * One tab of the appointment list, loading pages of orders for one status through the Presenter
 * and showing them with PagePullListDelegate and DiseaseOrderAdapter. The status comes from the
 * argument set in newInstance. The host activity must implement Presenter.ProgressView, because
 * onAttach casts it. The updateView flag ties event handling to the lifecycle: a matching
 * RefreshOrderEvent sets it, and the next onResume builds a new delegate and adapter over the
 * existing views.
 */
package com.health.patient.networkhospital.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.networkhospital.Presenter;
import com.health.patient.networkhospital.detail.DiseaseOrderDetailActivity;
import com.health.patient.networkhospital.detail.RefreshOrderEvent;
import com.evtario.appbase.delegate.PagePullListDelegate;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import java.util.List;

public class DiseaseOrderListFragment extends BaseFragment implements PagePullListDelegate.CallBack<DiseaseOrderItem>,
        Presenter.OrderListView {
    /**
     * 全部
     */
    public static final int APPOINTMENT_TYPE_ALL = -1;

    /**
     * 待付款
     */
    public static final int APPOINTMENT_NEED_PAY = 0;

    /**
     * 未就诊
     */
    public static final int APPOINTMENT_NEED_USE = 2;

    /**
     * 治疗中
     */
    public static final int APPOINTMENT_NEED_QUIT = 3;

    /**
     * Argument key built from the class's simple name plus a suffix.
     */
    private static final String TYPE = DiseaseOrderListFragment.class.getSimpleName() + "_TYPE";
    private PagePullListDelegate<DiseaseOrderItem> mDelegate;
    private Presenter presenter;
    private Presenter.ProgressView progressView;

    View rootView;
    /**
     * The All status stays in effect when no arguments bundle is set.
     */
    private int type = APPOINTMENT_TYPE_ALL;
    /**
     * Starts true so the first onCreateView builds the views; onCreateView clears it, so the first
     * onResume does not build a second delegate.
     */
    private boolean updateView = true;

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        DiseaseOrderListFragment fragment = new DiseaseOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a matching RefreshOrderEvent; the kept rootView means the rebuild reuses
        // the same list and status view.
        if (updateView && (rootView != null)) {
            PullToRefreshListView mPullListView = ButterKnife.findById(rootView, R.id.appointment_list);
            PageNullOrErrorView pageEmptyOrErrorView = ButterKnife.findById(rootView, com.seldafen.R.id.page_status_view);
            pageEmptyOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload asks for the first page again, page 1 with 20 orders.
                    presenter.getOrderList(type, startPageIndex(), pageCount());
                }
            });

            mDelegate = new PagePullListDelegate<>(mPullListView, pageEmptyOrErrorView,
                    new DiseaseOrderAdapter(getContext()), this, null, -1, true);

            updateView = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter is made only on the first attach, so a later attach keeps it; a host that
        // does not implement ProgressView throws ClassCastException here.
        if (progressView == null) {
            progressView = (Presenter.ProgressView) activity;
            presenter = new Presenter(progressView, null, null, this, null, null, activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the kept rootView is returned as it is, so the rows already loaded stay
        // when the view is created again.
        if (rootView == null || updateView) {
            updateView = false;

            rootView = inflater.inflate(R.layout.fragment_appointment_list_layout, container, false);
            PullToRefreshListView mPullListView = ButterKnife.findById(rootView, R.id.appointment_list);
            PageNullOrErrorView pageEmptyOrErrorView = ButterKnife.findById(rootView, com.seldafen.R.id.page_status_view);
            pageEmptyOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getOrderList(type, startPageIndex(), pageCount());
                }
            });

            mDelegate = new PagePullListDelegate<>(mPullListView, pageEmptyOrErrorView,
                    new DiseaseOrderAdapter(getContext()), this, null, -1, true);
        }
        return rootView;
    }

    @Override
    public int startPageIndex() {
        // Pages are numbered from 1, with 20 orders each.
        return 1;
    }

    @Override
    public int pageCount() {
        return 20;
    }

    @Override
    public void load(int pageIndex, int pageCount) {
        // Called by the delegate; results come back through onGetOrderListSuccess or
        // onGetOrderListFailure, which hand them to the delegate.
        presenter.getOrderList(type, pageIndex, pageCount);
    }

    @Override
    public void onItemClicked(int position, DiseaseOrderItem data) {
        DiseaseOrderDetailActivity.start(getContext(), data.getOrderId());
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onGetOrderListSuccess(List<DiseaseOrderItem> list) {
        mDelegate.onLoadSuccess(list);
    }

    @Override
    public void onGetOrderListFailure(String e) {
        mDelegate.onLoadFailure(e);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshOrderEvent) {
            RefreshOrderEvent refreshOrderEvent = (RefreshOrderEvent) event;
            // The All tab rebuilds on an event for any status; other tabs only on an event for
            // their own.
            if (type == APPOINTMENT_TYPE_ALL || type == refreshOrderEvent.type) {
                updateView = true;
            }
        }
        super.onEventMainThread(event);
    }
}

/*
 * Declares what a paged drug order list screen must offer and what its presenter is asked to do.
 * DrugOrdersPager drives a BaseView through these calls.
 */
package com.health.patient.mydrugorder.v2.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.mydrugorder.v2.DrugOrderData;

import java.util.List;

public interface DrugOrdersBaseContract {

    interface BaseView {
        void showProgress();

        void hideProgress();

        /**
         * Checked before every other call in the pager's callbacks, so answers that arrive after
         * the screen closes change nothing.
         */
        boolean isFinishing();

        void onRefreshComplete();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String reason);

        void showContentView();

        void showEmptyDataView(String emptyDataReason, String linkText);

        void showEmptyDataView();

        /**
         * Appends a later page below the orders already shown.
         */
        void addDrugOrders(List<DrugOrderData> drugOrderList);

        /**
         * Swaps the whole list for the first page's orders, even when that list is empty.
         */
        void replaceDrugOrders(List<DrugOrderData> drugOrderList);
    }

    interface BasePresenter {
        void loadFirstPage(boolean showLoading);

        void loadNextPage(boolean showLoading);

        void reload(boolean showLoading);
    }
}

/*
 * Declares two sets of contracts for finding drug orders by mobile number. SimpleView,
 * SimplePresenter and Interactor pass the mobile with each call and deliver one search result
 * model. View and Presenter reuse the shared paged-list contract.
 */
package com.health.patient.mydrugorder.v2.search;

import com.evtario.mvp.base.NetworkRequestListener;
import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseContract;

public interface SearchDrugOrdersContract {

    /**
     * Unlike BaseView it can report whether the network is available.
     */
    interface SimpleView {
        void showProgress();

        void hideProgress();

        boolean isFinishing();

        boolean isNetworkAvailable();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String errorMsg);

        void showContentView();

        void onSearchDrugOrdersSuccess(SearchDrugOrdersModel searchDrugOrdersModel);
    }

    interface SimplePresenter {
        /**
         * The mobile number is passed with each call instead of being fixed at construction.
         */
        void loadFirstPage(boolean showProgress, String mobile);

        void reload(boolean showProgress, String mobile);
    }

    interface Interactor {
        /**
         * pageIndex and pageSize are passed as given; the listener receives the raw answer or the
         * error message.
         */
        void searchDrugOrders(String mobile, int pageIndex, int pageSize, NetworkRequestListener listener);
    }

    interface View extends DrugOrdersBaseContract.BaseView {
    }

    /**
     * Adds to the paged contract only the step that starts from a search result.
     */
    interface Presenter extends DrugOrdersBaseContract.BasePresenter {
        /** Shows the orders of the person found; a null model shows the error page. */
        void parseModel(SearchDrugOrdersModel searchDrugOrdersModel);
    }
}

package com.health.patient.mydrugorder.v2.detail;

import com.evtario.patientbase.bean.Order;

import java.util.List;

public interface DrugOrderDetailsContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String errorMsg);

        void showContentView();

        /** The pharmacy's number, for questions about the order. */
        void refreshMobileUI(String mobile);

        /**
         * Rows arrive in display order, ending with the bottom space row.
         */
        void refreshDrugOrderDetailsUI(List<DrugOrderDetailsAdapterData> adapterDataList);

        /** visibility of the pay bar; order: what paying needs. */
        void refreshPaymentUI(int visibility, Order order);
    }

    interface Presenter {
        /**
         * showProgress only decides whether the progress view appears before the request.
         */
        void getDrugOrderDetails(boolean showProgress, String drugOrderId);
    }
}

/*
 * Bill screen and presenter pair; the presenter drives progress and returns raw result or error
 * text.
 */
package com.health.patient.query.bill;

import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;

public interface QueryHospitalBillContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * When true, the presenter skips every view call for a late answer.
         */
        boolean isFinishing();

        void refreshHospitalBillSuccess(String result);

        void refreshHospitalBillFailure(String error);
    }

    interface Presenter {
        void getHospitalBill(boolean showProgress, QueryHospitalBillsParams params, int pageIndex, int pageSize);
    }
}

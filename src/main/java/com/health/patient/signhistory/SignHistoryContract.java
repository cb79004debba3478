/*
 * Pairs the sign-history screen with its presenter. The presenter fetches one month's signed days
 * and reports back to the view through the progress, success and failure callbacks.
 */
package com.health.patient.signhistory;

import com.health.patient.signhistory.m.SignDate;

public interface SignHistoryContract {

    interface SignHistoryView {
        void showProgress();

        void hideProgress();

        void getSignHistoryListSuccess(SignDate date);

        void getSignHistoryFailure(String err);
    }

    interface SignHistoryPresenter {
        /**
         * @param month the month shown, "yyyy-MM"
         */
        void getSignHistory(String month);
    }
}

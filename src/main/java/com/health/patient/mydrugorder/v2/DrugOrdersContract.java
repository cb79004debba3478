package com.health.patient.mydrugorder.v2;

import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseContract;

public interface DrugOrdersContract {

    /**
     * The list of one tab. Beyond the shared paging view it only switches the pay-for-others
     * entry.
     */
    interface View extends DrugOrdersBaseContract.BaseView {
        /** Whether the user may look up and pay other people's drug orders. */
        void refreshPayForOthersUI(boolean isOnClick);
    }

    interface Presenter extends DrugOrdersBaseContract.BasePresenter {
    }
}

package com.health.patient.binhai;

import java.util.List;

/**
 * Searches the doctors a member can sign as doctor in charge, a page at a time.
 */
public interface SearchInChargeDoctorsContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showContentView();

        void addData(List<InChargeDoctor> data);

        void setNewData(List<InChargeDoctor> data);

        String getSearchKeyWord();

        /**
         * Receives the keyword the shown results were loaded for.
         */
        void setFilterStr(String filterStr);

        /**
         * true when the answer holds an agreement address to show.
         */
        void refreshServiceAgreementUI(boolean showUI);
    }
}

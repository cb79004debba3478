package com.health.patient.videodiagnosis.search;

import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import java.util.List;

public interface SearchVideoDiagnosisDoctorsContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showContentView();

        void showErrorResponseView();

        void showErrorResponsePrompt(String error);

        void setLoadMoreEnabled(boolean enabled);

        void addData(List<VDDoctorInfo> list);

        /**
         * Replaces the list and is used for page 1; addData appends later pages.
         */
        void setNewData(List<VDDoctorInfo> list);

        /** The doctors found for the presenter's keyword, to show if the input still asks for them. */
        void refreshUI(List<VDDoctorInfo> list);
    }
}

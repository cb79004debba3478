/*
 * Lists what the video-diagnosis home screen must offer its presenter: progress, error and content
 * states, plus one refresh method for each part of the loaded data.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.AppointmentTime;

import java.util.List;

public interface VideoDiagnosisInfoContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        /**
         * True when the loaded date list is absent or empty.
         */
        void refreshDoctorSchedulingEmptyView(boolean isEmpty);

        /** The dates with places, one tab each. */
        void refreshVideoDiagnosisUI(List<AppointmentTime> dateList);

        void refreshSearchUI(String hint);

        void refreshServiceAgreementUI(String serviceAgreementUrl);
    }
}

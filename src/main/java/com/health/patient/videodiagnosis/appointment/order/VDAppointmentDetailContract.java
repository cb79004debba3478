package com.health.patient.videodiagnosis.appointment.order;

public interface VDAppointmentDetailContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        /** Removes the sections shown, before they are built again. */
        void clear();

        /**
         * Called after clear, so it builds every section anew.
         */
        void onGetAppointmentDetailSuccess(VDAppointmentDetailModel model);
    }
}

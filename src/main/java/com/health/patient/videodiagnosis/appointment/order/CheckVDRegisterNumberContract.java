package com.health.patient.videodiagnosis.appointment.order;

public interface CheckVDRegisterNumberContract {
    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Gets the failure's message, which may be null.
         */
        void showErrorResponsePrompt(String error);

        /**
         * @param doctorGuid the doctor asked about, since the answer comes later
         */
        void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model, String doctorGuid);
    }
}

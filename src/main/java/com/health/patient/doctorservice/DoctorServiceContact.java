package com.health.patient.doctorservice;

/**
 * The services a doctor offers (online, telephone, face consultation, family doctor ...).
 */
public interface DoctorServiceContact {

    /**
     * onGetDoctorServiceInfoSuccess gets null when the answer has no "data" object.
     */
    interface View {
        void showProgress();

        void hideProgress();

        void onGetDoctorServiceInfoSuccess(DoctorServiceInfo doctorServiceInfo);

        void onGetDoctorServiceInfoError(String error);
    }

    interface Presenter {
        void getDoctorServiceInfo(String doctorGuid);
    }

    /**
     * The screen that carries out a service the user picked.
     */
    interface NavigateView {
        /**
         * message is the text shown when the service can't be used now.
         */
        void goTo(String functionId, String message);

        void onDoctorServiceItemLongClick(String functionId);
    }
}

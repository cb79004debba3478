/*
 * Three view callbacks (current appointment, offline appointment, HTTP error); the user-action
 * side declares no methods.
 */
package com.health.patient.navigation;

public interface CheckRegistrableContract {
    interface View {
        void navigateToCurrentAppointment(String mesg);

        void showOfflineAppointment();

        void setHttpException(String info);
    }

    interface UserActionsListener {
    }
}

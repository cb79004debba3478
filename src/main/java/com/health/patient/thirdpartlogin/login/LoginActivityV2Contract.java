/*
 * Contract for the first third-party login step: the presenter checks a channel id, and the view
 * learns whether to log in, to verify a mobile, or that the check failed.
 */
package com.health.patient.thirdpartlogin.login;

import com.evtario.patientbase.bean.PatientAccount;

public interface LoginActivityV2Contract {
    interface View {
        void onCheckThirdPartIdSuccess(PatientAccount result);

        void onCheckThirdPartShouldCheckMobile();

        void onCheckThirdPartIdFailure(String error);
    }

    interface Presenter {
        void checkThirdPartId(String channelType, String thirdPartId);
    }
}

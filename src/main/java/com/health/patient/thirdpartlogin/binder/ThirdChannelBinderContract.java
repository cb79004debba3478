/*
 * Contract between the mobile-binding screen and its presenter. The presenter requests codes and
 * checks the number, and the view receives one of four check outcomes plus progress and message
 * calls.
 */
package com.health.patient.thirdpartlogin.binder;

import com.evtario.patientbase.bean.PatientAccount;

public interface ThirdChannelBinderContract {
    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void onCheckMobileSuccess(PatientAccount result);

        void onCheckMobileShouldSetPassword();

        void onCheckMobileHadBinder();

        void onCheckMobileFailure(String error);
    }

    interface Presenter {
        void checkMobile(String channelType, String thirdPartId, String mobile, String confirmCode);

        void getConfirmCode(String mobile);
    }
}

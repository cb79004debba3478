/*
 * Contract for the password step: the presenter takes everything needed to finish binding, and the
 * view gets progress calls and either the new account or an error message.
 */
package com.health.patient.thirdpartlogin.password;

import com.evtario.patientbase.bean.PatientAccount;

public interface ThirdChannelPasswordContract {
    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void onSetPasswordSuccess(PatientAccount info);

        void onSetPasswordFailure(String error);
    }

    interface Presenter {
        void setPassword(String channelType, String thirdPartId, String mobile, String password, String confirmCode);
    }
}

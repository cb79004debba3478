/*
 * Callbacks MyInfoPresenter uses to return loaded patient info or an error message.
 */
package com.health.patient.tabmine;

import com.evtario.patientbase.bean.PatientInfoModel;

public interface MyInfoView {
    void refreshMyInfo(PatientInfoModel infoModel);

    void setHttpException(String error);
}

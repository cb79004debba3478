/*
 * Callbacks that a hospital detail presenter drives; isFinishing lets HospitalDetailPresenterImpl
 * drop results after the screen closes.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailView {
    void showProgress();

    void hideProgress();

    void refreshHosDetailInfo(String result);

    void refreshHosDepartment(String result);

    void setHttpException(String error);

    boolean isFinishing();
}

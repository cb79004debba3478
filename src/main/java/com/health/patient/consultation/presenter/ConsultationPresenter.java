/*
 * Loads one page of the consultation doctor list.
 */
package com.health.patient.consultation.presenter;

public interface ConsultationPresenter {
    void getConsultationList(int pageIndex, int pageSize, boolean showProgress);
}

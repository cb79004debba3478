/*
 * Contract for fetching one page of hospitals by list type, user and keyword.
 */
package com.health.patient.hospitals;

public interface HospitalListPresenter {
    /**
     * @param type 例如"patient_follow_hospital"(患者关注的医院)
     */
    void getHosArray(int page, int pageSize, String type, String userGuid, String keyword);
}

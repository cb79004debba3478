/*
 * Requests a hospital's department list for one listing type.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailPresenter {
    /**
     * @param type "1"医院浏览，"2"预约，"3"当日挂号
     */
    void getHospitalDepartment(String type, String hospitalId, boolean showProgress);
}

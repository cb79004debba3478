package com.health.patient.doctordetail;

/**
 * Loads one doctor for the doctor detail screen.
 */
public interface DoctorDetailPresenter {
    /**
     * @param type         the kind of request, e.g. "patient_get_doctor"
     * @param doctorGuid   the doctor
     * @param showProgress whether the screen shows its loading view meanwhile
     */
    void getDoctor(String type, String doctorGuid, boolean showProgress);
}

package com.health.patient.doctors.followhospital;

/**
 * Pages through the doctors of the hospitals the user follows.
 */
public interface DoctorListFollowHosPresenter {
    /**
     * @param keyword  the name searched for, or "" for all
     * @param page     one-based page
     * @param pageSize rows per page
     */
    void getMyFollowHospitalDoctorArray(String keyword, int page, int pageSize, boolean showProgress);
}

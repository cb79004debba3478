/*
 * Pairs the department detail screen with its presenter. The presenter loads the department by id,
 * then drives the view through its progress, page-state, card-building and navigation methods. The
 * view reports booking and doctor taps back through the presenter's two handlers.
 */
package com.health.patient.departmentlist.detail;

import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * A department's introduction and its doctors; booking leads to its sub-departments or doctors.
 */
public interface DepartmentDetailContract {

    interface DepartmentDetailView {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String error);

        void hidePageNullOrErrorView();

        void printNullOrEmptyDataLog(String variableName);

        void buildDepartmentDescriptionCard(DepartmentDetail data);

        void buildDoctorsCard(DepartmentDetail data);

        /**
         * The presenter calls this before rebuilding the cards on each successful load, so a
         * reload replaces the old cards instead of stacking new ones.
         */
        void clearAll();

        void gotoSecondaryDepartmentActivity(String deptId, String deptName);

        void gotoDoctorListTabActivity(String deptId, String deptName);

        void gotoDoctorDetailActivity(DoctorInfo data);
    }

    interface DepartmentDetailPresenter {
        void getDepartmentDetail(String deptId);

        void handleAppointmentClickedEvent();

        void handleDoctorClickedEvent(DoctorInfo doctor);
    }
}

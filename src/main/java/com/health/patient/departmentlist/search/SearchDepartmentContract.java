/*
 * Couples a department search screen with its presenter. The presenter runs the keyword search,
 * ends the view's refresh with onUpdateDataFinished, and then reports either results through
 * refreshUI or an error. The view sends row taps back through handleDepartmentClickedEvent.
 */
package com.health.patient.departmentlist.search;

import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

/**
 * Searches departments by name: special departments, or the departments with a waiting queue.
 */
public interface SearchDepartmentContract {

    interface SearchDepartmentView {
        void showErrorResponsePrompt(String error);

        void refreshUI(List<DepartmentInfo> data);

        void setHttpException();

        void onUpdateDataFinished();

        void gotoDepartmentDetailActivity(DepartmentInfo departmentInfo);
    }

    interface SearchDepartmentPresenter {
        void searchDepartment(String keyword);

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }
}

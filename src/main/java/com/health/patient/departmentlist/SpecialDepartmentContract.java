/*
 * Splits the special-department screen into a view that shows cards, pages and logs, and a
 * presenter that loads the list and turns clicks into navigation.
 */
package com.health.patient.departmentlist;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;

/**
 * The hospital's special departments: a search card and one grid card per group.
 */
public interface SpecialDepartmentContract {

    interface SpecialDepartmentView {
        void showProgress();

        void hideProgress();

        void printUnknownTypeError(String param);

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void hidePageNullOrErrorView();

        void buildSearchCard();

        void buildTitleAndGridCard(SpecialDepartmentInfo data);

        /**
         * Removes all built cards before a new list is drawn.
         */
        void clearAll();

        /**
         * Logs which field came back null or empty, such as "list" or "info_list".
         */
        void printNullOrEmptyDataLog(String params);

        void gotoSearchDepartmentActivity();

        void gotoDepartmentDetailActivity(String deptId, String deptName);

        void showErrorResponsePrompt(String errMessage);
    }

    interface SpecialDepartmentPresenter {
        void getSpecialDepartmentList();

        void handleSearchViewClickedEvent();

        void handleDepartmentClickedEvent(DepartmentInfo data);
    }
}

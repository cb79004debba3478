/*
 * View and presenter interfaces for the waiting-queue screen. The presenter loads the department
 * categories and exposes them through getData. It drives the view through the progress, empty,
 * error and no-network states, a prompt, the update time, and a two-level list of categories and
 * their departments.
 */
package com.health.patient.waitingqueue;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;

import java.util.List;

/**
 * The departments with a waiting queue, by category, and the time they were last updated.
 */
public interface WaitingQueueContract {

    interface WaitingQueueView {
        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void hidePageNullOrErrorView();

        /**
         * The presenter checks this before it touches the view from a request callback.
         */
        boolean isActive();

        void hidePromptView();

        void showPromptView(String imageUrl, String promptText);

        void refreshDepartmentInfo(List<DepartmentInfo> mainDepartments, List<DepartmentInfo> subDepartments);

        /**
         * The selected category index is kept by the view. The presenter reads it after each load
         * and writes it back only when it no longer fits the loaded categories.
         */
        int getSelectedIndex();

        void setSelectedIndex(int selectIndex);

        void refreshTime(String time);

        void gotoSearchDepartmentActivity();

        void gotoWaitingQueueDetailActivity(String departID, String departName, String doctorCode);
    }

    interface WaitingQueuePresenter {
        List<Departments> getData();

        void getWaitingQueueInfo(boolean showProgress);

        void handleSubListItemClickEvent(DepartmentInfo departmentInfo);

        void handleSearchViewClickEvent();
    }
}

/*
 * Keeps the parent's result parsing, failure handling and tap handling, and only changes the
 * search kind to "waiting_queue"; the inherited listener() delivers the results to the view.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.health.patient.util.PatientHelper;

/**
 * Searches the departments that have a waiting queue.
 */
public class SearchWaitingQueueDepartmentPresenterImpl extends SearchSpecialDepartmentPresenterImpl {

    public SearchWaitingQueueDepartmentPresenterImpl(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        super(view, context);
    }

    @Override
    public void searchDepartment(String keyword) {
        mRequest.searchDepartments("waiting_queue", PatientHelper.getHospitalGuid(), keyword, listener());
    }
}

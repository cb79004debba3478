/*
 * Sends a keyword search of kind "special" for the current hospital and feeds the parsed
 * department list to the view. The callback is built in listener(), so a subclass can change only
 * the search kind and reuse the same parsing. Each reply first ends the view's refresh. It then
 * either refreshes the list, or marks an HTTP error and shows the message.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the hospital's special departments ("data.department_array").
 */
public class SearchSpecialDepartmentPresenterImpl implements SearchDepartmentContract.SearchDepartmentPresenter {

    protected final SearchDepartmentContract.SearchDepartmentView mView;
    protected final EvtarioHttpRequestUtil mRequest;

    public SearchSpecialDepartmentPresenterImpl(SearchDepartmentContract.SearchDepartmentView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void searchDepartment(String keyword) {
        mRequest.searchDepartments("special", PatientHelper.getHospitalGuid(), keyword, listener());
    }

    /**
     * Returns a new listener on each call; it reads this instance's mView, so subclasses share the
     * same success and failure handling.
     */
    protected HttpRequestListener listener() {
        return new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.onUpdateDataFinished();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A null data object or a missing "department_array" gives null, which is replaced
                // by an empty list. The view therefore always receives a list, and an empty result
                // clears it.
                List<DepartmentInfo> list = data == null || data.getString("department_array") == null ? null
                        : JSON.parseArray(data.getString("department_array"), DepartmentInfo.class);
                mView.refreshUI(list == null ? new ArrayList<DepartmentInfo>() : list);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.onUpdateDataFinished();
                mView.setHttpException();
                mView.showErrorResponsePrompt(strMsg);
                return true;
            }
        };
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        // Null taps are ignored.
        if (data != null) {
            mView.gotoDepartmentDetailActivity(data);
        }
    }
}

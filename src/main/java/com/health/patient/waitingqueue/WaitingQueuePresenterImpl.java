/*
 * Presenter that fetches the current hospital's waiting-queue departments and fills the view.
 * getWaitingQueueInfo checks the network, sends the request, replaces mData with the parsed
 * categories, and then shows either the empty view or the update time, the prompt, the category
 * names and the departments of the selected category. mData is shared with the view through
 * getData. The click handlers only forward to the view's navigation methods.
 */
package com.health.patient.waitingqueue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the waiting-queue departments ("data.department_array", "update_time" and an optional
 * "prompt" {image_url, text}) and keeps the category the user picked selected.
 */
public class WaitingQueuePresenterImpl implements WaitingQueueContract.WaitingQueuePresenter {

    private final WaitingQueueContract.WaitingQueueView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Holds the categories of the last successful load. It is cleared on each success, so an empty
     * or missing array leaves it empty.
     */
    private final List<Departments> mData = new ArrayList<>();

    public WaitingQueuePresenterImpl(WaitingQueueContract.WaitingQueueView view, Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public List<Departments> getData() {
        return mData;
    }

    @Override
    public void getWaitingQueueInfo(boolean showProgress) {
        // Without a network no request is made and the progress view is never shown.
        if (!Utils.isNetworkAvailable(mContext)) {
            mView.showNoInternetView();
            return;
        }
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getWaitingQueueDepartments(PatientHelper.getHospitalGuid(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The screen may have closed while the request ran. In that case nothing is
                // touched, including mData.
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A null data object and a missing department_array both give null, which leads to
                // the empty view below.
                List<Departments> list = data == null || data.getString("department_array") == null ? null
                        : JSON.parseArray(data.getString("department_array"), Departments.class);
                mData.clear();
                if (list != null) {
                    mData.addAll(list);
                }
                if (mData.isEmpty()) {
                    mView.showEmptyDataView();
                    return;
                }
                mView.hidePageNullOrErrorView();
                // data is non-null here, because mData can only be non-empty after data was
                // parsed.
                mView.refreshTime(data.getString("update_time"));
                JSONObject prompt = data.getJSONObject("prompt");
                // A prompt without text is hidden even when it has an image_url.
                if (prompt == null || prompt.getString("text") == null) {
                    mView.hidePromptView();
                } else {
                    mView.showPromptView(prompt.getString("image_url"), prompt.getString("text"));
                }
                int index = mView.getSelectedIndex();
                // A stale selection falls back to 0 and is written back to the view. For example,
                // index 4 after a reload that returns 3 categories becomes 0.
                if (index < 0 || index >= mData.size()) {
                    index = 0;
                    mView.setSelectedIndex(index);
                }
                // The first list shows only each category's id and name, copied into new
                // DepartmentInfo objects.
                List<DepartmentInfo> main = new ArrayList<>();
                for (Departments category : mData) {
                    DepartmentInfo info = new DepartmentInfo();
                    info.setId(category.getId());
                    info.setName(category.getName());
                    main.add(info);
                }
                List<DepartmentInfo> sub = mData.get(index).getDepartment_list();
                // A category without a department_list shows an empty sub-list instead of passing
                // null.
                mView.refreshDepartmentInfo(main, sub == null ? Collections.<DepartmentInfo>emptyList() : sub);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (mView.isActive()) {
                    mView.hideProgress();
                    mView.showErrorResponseView();
                }
                return true;
            }
        });
    }

    @Override
    public void handleSubListItemClickEvent(DepartmentInfo departmentInfo) {
        // The numeric id is passed on as a string, and his_doctor_id goes through as the doctor
        // code.
        mView.gotoWaitingQueueDetailActivity(String.valueOf(departmentInfo.getId()), departmentInfo.getName(),
                departmentInfo.getHis_doctor_id());
    }

    @Override
    public void handleSearchViewClickEvent() {
        mView.gotoSearchDepartmentActivity();
    }
}

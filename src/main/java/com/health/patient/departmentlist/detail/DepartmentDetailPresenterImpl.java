/*
 * Fetches a department's detail over HTTP and moves the view through its no-network, progress,
 * empty, error and content states. The department id, name and sub-department count are kept from
 * the last load so the booking tap can choose its target. The name and count are only set once
 * getDepartmentDetail has succeeded. Before that, booking goes to the doctor list with a null
 * name.
 */
package com.health.patient.departmentlist.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * Loads the department ("data": DepartmentDetail, plus "dept_name" and "sub_department_count").
 * Booking opens the sub-departments when there are any, else the department's doctors.
 */
public class DepartmentDetailPresenterImpl implements DepartmentDetailContract.DepartmentDetailPresenter {

    private final DepartmentDetailContract.DepartmentDetailView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;
    private String mDeptId;
    private String mDeptName;
    /**
     * Stays 0 until a load succeeds, and also when the key is absent because getIntValue yields 0;
     * in either case booking falls back to the doctor list.
     */
    private int mSubDepartmentCount;

    public DepartmentDetailPresenterImpl(DepartmentDetailContract.DepartmentDetailView view, Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDepartmentDetail(String deptId) {
        // The id is stored before the network check, so booking still passes it even when the
        // request was never sent.
        mDeptId = deptId;
        if (!Utils.isNetworkAvailable(mContext)) {
            mView.showNoInternetView();
            return;
        }
        mView.showProgress();
        mRequest.getDepartmentDetail(deptId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null || data.isEmpty()) {
                    mView.printNullOrEmptyDataLog("data");
                    mView.showEmptyDataView();
                    return;
                }
                mDeptName = data.getString("dept_name");
                mSubDepartmentCount = data.getIntValue("sub_department_count");
                DepartmentDetail detail = data.toJavaObject(DepartmentDetail.class);
                // The status view is hidden and the old cards are cleared before building, so
                // repeated loads replace the content rather than add to it.
                mView.hidePageNullOrErrorView();
                mView.clearAll();
                mView.buildDepartmentDescriptionCard(detail);
                // A department with no doctors still gets its description card; only the doctors
                // card is skipped and the gap is logged.
                if (detail.getDoctor_list() == null || detail.getDoctor_list().isEmpty()) {
                    mView.printNullOrEmptyDataLog("doctor_list");
                } else {
                    mView.buildDoctorsCard(detail);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.showErrorResponseView();
                mView.showErrorResponsePrompt(strMsg);
                return true;
            }
        });
    }

    @Override
    public void handleAppointmentClickedEvent() {
        // Example: with "sub_department_count" 3 the sub-department list opens; with 0 or a
        // missing key the doctor list tab opens.
        if (mSubDepartmentCount > 0) {
            mView.gotoSecondaryDepartmentActivity(mDeptId, mDeptName);
        } else {
            mView.gotoDoctorListTabActivity(mDeptId, mDeptName);
        }
    }

    @Override
    public void handleDoctorClickedEvent(DoctorInfo doctor) {
        if (doctor == null) {
            mView.printNullOrEmptyDataLog("doctor");
        } else {
            mView.gotoDoctorDetailActivity(doctor);
        }
    }
}

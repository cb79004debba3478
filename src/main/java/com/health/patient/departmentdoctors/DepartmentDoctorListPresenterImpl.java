/*
 * Requests the doctors of one department and passes the raw response, or the failure message,
 * straight to the view.
 */
package com.health.patient.departmentdoctors;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorListPresenterImpl implements DepartmentDoctorListPresenter {

    private final DepartmentDepartmentDoctorView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorListPresenterImpl(DepartmentDepartmentDoctorView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDepartmentDoctorArray(String departmentId, final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getDepartmentDoctors(departmentId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // hideProgress runs even when the call began with showProgress false, so the view
                // must handle hiding progress it never showed.
                mView.hideProgress();
                // The result is passed unparsed; reading "data.doctor_array" is left to the view.
                mView.refreshDepartmentDcotors(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}

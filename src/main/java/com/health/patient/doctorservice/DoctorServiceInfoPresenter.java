/*
 * Requests a doctor's services and reports them to DoctorServiceContact.View. The loading view
 * stays up for the whole request. The answer's data object is mapped to DoctorServiceInfo, or the
 * failure message is passed on.
 */
package com.health.patient.doctorservice;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorServiceInfoPresenter implements DoctorServiceContact.Presenter {

    private final DoctorServiceContact.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorServiceInfoPresenter(DoctorServiceContact.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorServiceInfo(String doctorGuid) {
        mView.showProgress();
        mRequest.getDoctorServiceInfo(doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // The view has to handle a null DoctorServiceInfo, which it receives when the
                // answer has no data object.
                mView.onGetDoctorServiceInfoSuccess(data == null ? null
                        : JSON.toJavaObject(data, DoctorServiceInfo.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onGetDoctorServiceInfoError(strMsg);
                return true;
            }
        });
    }
}

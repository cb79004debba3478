/*
 * Fetches a person's counts for the MedicalFootprintView. getMedicalFootprint shows progress,
 * sends personId through the request helper, and hides progress before reporting. On success the
 * response's data object becomes a MedicalFootprint through fastjson. Failures pass only the
 * message on; the error number is dropped.
 */
package com.health.patient.medicalfootprint.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.medicalfootprint.MedicalFootprintContract;
import com.health.patient.medicalfootprint.m.MedicalFootprint;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MedicalFootprintPresenterImpl implements MedicalFootprintContract.MedicalFootprintPresenter {

    private final MedicalFootprintContract.MedicalFootprintView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public MedicalFootprintPresenterImpl(Context context, MedicalFootprintContract.MedicalFootprintView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicalFootprint(String personId) {
        mView.showProgress();
        mRequest.getMedicalFootprint(personId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // When parseDataObject yields null, the view still gets the success call, with a
                // null footprint instead of the failure call.
                mView.getMedicalFootprintSuccess(data == null ? null : data.toJavaObject(MedicalFootprint.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getMedicalFootprintFailure(strMsg);
                return true;
            }
        });
    }
}

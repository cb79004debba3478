/*
 * Sends the request that ends a patient's family-doctor contract with a doctor, and reports the
 * answer to whichever view is attached. The view is a mutable field: attachViewToPresenter sets it
 * and detachViewFromPresenter clears it. A caller must attach a view before calling
 * cancelFamilyDoctor. Both callbacks check the field for null before using it, so a response that
 * arrives after detaching is dropped quietly.
 */
package com.health.patient.familydoctor.cancel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.familydoctor.sign.SignFamilyDoctorModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CancelFamilyDoctorPresenter implements CancelFamilyDoctorContract.Presenter {
    private final EvtarioHttpRequestUtil request;
    private CancelFamilyDoctorContract.View view;

    public CancelFamilyDoctorPresenter(Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void attachViewToPresenter(CancelFamilyDoctorContract.View view) {
        this.view = view;
    }

    @Override
    public void detachViewFromPresenter() {
        view = null;
    }

    @Override
    public void cancelFamilyDoctor(final boolean showProgress, String patientGuid, String doctorGuid) {
        // Without an attached view, no request is sent and no progress is shown.
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.cancelFamilyDoctor(patientGuid, doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                if (showProgress) {
                    view.hideProgress();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // An answer with no parsable data object still gives a default model. Its result
                // is 0, so isSuccessful returns false.
                view.onCancelFamilyDoctorFinish(data == null ? new SignFamilyDoctorModel()
                        : JSON.toJavaObject(data, SignFamilyDoctorModel.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view != null) {
                    if (showProgress) {
                        view.hideProgress();
                    }
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }
}

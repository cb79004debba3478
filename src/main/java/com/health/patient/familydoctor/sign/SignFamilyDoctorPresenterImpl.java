/*
 * Sends the request that signs a doctor as family doctor, and hands the parsed answer or the error
 * text to the view fixed at construction. The showProgress flag passed in decides both ends: when
 * it is true, progress is shown before sending and hidden in whichever callback runs.
 */
package com.health.patient.familydoctor.sign;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SignFamilyDoctorPresenterImpl implements SignFamilyDoctorContract.Presenter {

    private final SignFamilyDoctorContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SignFamilyDoctorPresenterImpl(SignFamilyDoctorContract.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void signFamilyDoctor(String doctorGuid, final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.signFamilyDoctor(doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (showProgress) {
                    mView.hideProgress();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Missing data gives an empty model with result 0, so the view sees isSuccessful
                // as false.
                mView.onSignFamilyDoctorFinish(data == null ? new SignFamilyDoctorModel()
                        : JSON.toJavaObject(data, SignFamilyDoctorModel.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.showErrorResponsePrompt(strMsg);
                return true;
            }
        });
    }
}

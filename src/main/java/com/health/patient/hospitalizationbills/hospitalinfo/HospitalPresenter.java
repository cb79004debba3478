/*
 * Looks up the pages available for one stay by inpatient number and reports them to the attached
 * view. The view must be attached first, since both callbacks use it directly. A reply without a
 * non-empty list is reported as an error rather than as a result.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalPresenter implements HospitalContract.Presenter {

    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Set only by attachViewToPresenter, which must run before getHospitalizedInfo; it is used
     * without a null check.
     */
    private HospitalContract.View mView;

    public HospitalPresenter(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void attachViewToPresenter(HospitalContract.View view) {
        mView = view;
    }

    @Override
    public void getHospitalizedInfo(final boolean showProgress, String inPatientNo) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getHospitalizedInfo(inPatientNo, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (showProgress) {
                    mView.hideProgress();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                HospitalInfo info = data == null ? null : data.toJavaObject(HospitalInfo.class);
                // A missing data object, missing list or empty list all end here with an empty
                // error text, so the view cannot tell them apart.
                if (info == null || info.getList() == null || info.getList().isEmpty()) {
                    mView.showErrorResponsePrompt("");
                } else {
                    mView.onGetHospitalizedInfoFinish(info);
                }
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

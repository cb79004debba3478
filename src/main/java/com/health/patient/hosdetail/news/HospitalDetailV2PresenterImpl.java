/*
 * Fetches detail for the hospital guid stored as current, not for one passed in, and hands the raw
 * response string or the failure message to the view.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 读取当前医院的详情(名称、图片、简介条目)
 */
public class HospitalDetailV2PresenterImpl implements HospitalDetailV2Contract.Presenter {
    private final HospitalDetailV2Contract.View view;
    private final EvtarioHttpRequestUtil request;

    public HospitalDetailV2PresenterImpl(HospitalDetailV2Contract.View view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospital(boolean showProgress) {
        // When showProgress is false, hideProgress is still called on both outcomes, so the view's
        // hide must tolerate having had no prior show.
        if (showProgress) {
            view.showProgress();
        }
        request.getHospitalDetail(AppSharedPreferencesHelper.getCurrentHospitalGuid(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.refreshHosDetailInfo(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}

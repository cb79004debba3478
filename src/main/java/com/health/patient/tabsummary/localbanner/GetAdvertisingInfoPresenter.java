/*
 * Requests home page banner items for the hospital GUID held in shared preferences and reports the
 * outcome to an attached view. attachViewToPresenter must be called before getAdvertisingInfo,
 * which does nothing while no view is attached. detachViewFromPresenter clears the view, and both
 * response callbacks then drop the result. On success the view always receives a model, an empty
 * one when the response data is missing or cannot be parsed.
 */
package com.health.patient.tabsummary.localbanner;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 读取当前医院的首页轮播广告
 */
public class GetAdvertisingInfoPresenter {
    private final EvtarioHttpRequestUtil request;
    private GetAdvertisingInfoContract.View view;

    @Inject
    public GetAdvertisingInfoPresenter(@Named("activityContext") Context context) {
        // The Context is only used to build the request helper; the presenter keeps the helper,
        // not the Context.
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(GetAdvertisingInfoContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getAdvertisingInfo(boolean showProgress) {
        // With no view attached, no request is sent and no progress is shown.
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The hospital GUID is read at call time, so switching hospitals changes the next request
        // without rebuilding the presenter.
        request.getAdvertisingInfo(AppSharedPreferencesHelper.getCurrentHospitalGuid(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The view may have been detached while the request was in flight; the result is
                // then discarded.
                if (view == null) {
                    return;
                }
                // hideProgress is called even when showProgress was false, so the view must accept
                // a hide without a matching show.
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object or a parse failure both give null, which becomes an empty
                // model whose infoArr is null.
                AdvertisingInfoModel model = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), AdvertisingInfoModel.class);
                view.onGetAdvertisingInfoFinish(model == null ? new AdvertisingInfoModel() : model);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view == null) {
                    return true;
                }
                view.hideProgress();
                // The error number is ignored; only the message reaches the view.
                view.showErrorResponsePrompt(strMsg);
                return true;
            }
        });
    }
}

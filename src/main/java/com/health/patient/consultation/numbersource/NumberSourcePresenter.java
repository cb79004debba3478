/*
 * Keeps one HTTP helper, built from the given Context, and at most one attached view.
 * getNumberSourceInfo does nothing without a view. Otherwise it can show progress, sends the
 * consult type and doctor guid, and on an answer parses the data object into NumberSourceInfo for
 * the view. Each callback checks the view again, so detaching during a request silences the
 * answer.
 */
package com.health.patient.consultation.numbersource;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Asks whether the doctor has a place left for the consultation type before its booking screen
 * opens.
 */
public class NumberSourcePresenter implements NumberSourceContract.Presenter {
    private final EvtarioHttpRequestUtil request;
    private NumberSourceContract.View view;

    public NumberSourcePresenter(Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void attachViewToPresenter(NumberSourceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachViewFromPresenter() {
        view = null;
    }

    @Override
    public void getNumberSourceInfo(boolean showProgress, String consultType, String doctorGuid) {
        // Without a view there is nowhere to report to, so no request is sent.
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getNumberSource(consultType, doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The view may have been detached while the request was in flight; in that case
                // the answer is dropped.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object, or one that does not map, yields null. That case is
                // reported as a server data error instead of passing null to the view.
                NumberSourceInfo info = data == null ? null : JSON.toJavaObject(data, NumberSourceInfo.class);
                if (info == null) {
                    view.showErrorResponsePrompt("服务器返回数据异常");
                } else {
                    view.onGetNumberSourceInfoFinish(info);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }
}

/*
 * Loads one health record for its view. getHealthDetail shows progress and sends the request. On
 * either outcome it hides progress before reporting success with the parsed HealthDetail or
 * failure with the server message.
 */
package com.health.patient.healthdetail.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HealthDetailPresenterImpl implements HealthDetailContract.HealthDetailPresenter {

    private final HealthDetailContract.HealthDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HealthDetailPresenterImpl(Context context, HealthDetailContract.HealthDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthDetail(String id, String type) {
        mView.showProgress();
        mRequest.getHealthDetail(id, type, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Missing or unparsed data is still reported as success, with null, so
                // getHealthDetailSuccess must accept null.
                mView.getHealthDetailSuccess(data == null ? null : data.toJavaObject(HealthDetail.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // The error number is not passed on; the view gets only the message.
                mView.getHealthDetailFailure(strMsg);
                return true;
            }
        });
    }
}

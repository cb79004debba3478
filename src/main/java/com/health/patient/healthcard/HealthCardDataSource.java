/*
 * Data source that loads the user's health cards for a Presenter and passes the parsed list bean
 * or the error text to its callback. It ignores the request argument, so any value, even null,
 * works. An answer without a data object yields an empty HealthCardListBean rather than a failure.
 */
package com.health.patient.healthcard;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthcard.list.HealthCardListBean;
import com.health.patient.helper.Presenter;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The user's health cards ("data.list"); at most MAX_HEALTH_CARD_COUNT can be bound.
 */
public class HealthCardDataSource implements Presenter.DataSource<HealthCardListBean> {

    /**
     * Shared limit of five cards for callers to check; the request itself does not apply it.
     */
    public static final int MAX_HEALTH_CARD_COUNT = 5;

    private final EvtarioHttpRequestUtil request;

    public HealthCardDataSource(Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void request(Object ignored, final Presenter.Callback<HealthCardListBean> callback) {
        request.getHealthCards(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                callback.onSuccess(data == null ? new HealthCardListBean() : data.toJavaObject(HealthCardListBean.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                callback.onFailure(strMsg);
                return true;
            }
        });
    }
}

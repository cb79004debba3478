/*
 * Loads what subscribing a card would mean and hands it to the subscribe view, with progress shown
 * while the request runs. Both outcomes hide progress first. A data object is mapped to
 * SubscribeMemberShipInfo, a missing one becomes onGetSubscribeInfoFailure with a fixed message,
 * and a request failure passes the listener's message on.
 */
package com.health.patient.membership.subscribe.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.membership.subscribe.m.SubscribeMemberShipInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter implements SubscribeMemberShipContact.Presenter {

    private final SubscribeMemberShipContact.View view;
    private final EvtarioHttpRequestUtil request;

    public Presenter(Context context, SubscribeMemberShipContact.View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSubscribeInfo(String cardId) {
        view.showProgress();
        // Each call sends its own request; calls are not merged, so two quick calls give two
        // answers and two progress cycles.
        request.getMembershipSubscribeInfo(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    view.onGetSubscribeInfoFailure("数据异常");
                } else {
                    view.onGetSubscribeInfoSuccess(data.toJavaObject(SubscribeMemberShipInfo.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onGetSubscribeInfoFailure(strMsg);
                return true;
            }
        });
    }
}

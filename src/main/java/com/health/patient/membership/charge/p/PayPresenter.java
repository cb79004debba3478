/*
 * Creates a membership order for a sum, a card and a pay type, and shows progress while the
 * request runs. Progress is hidden on both outcomes before the view hears of them. A data object
 * is mapped to MemberShipChargeOrder and passed on, while a missing one or a request failure
 * becomes onPayFailure with a message.
 */
package com.health.patient.membership.charge.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.membership.charge.m.MemberShipChargeOrder;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayPresenter implements MemberShipChargeContract.PayPresenter {

    private final MemberShipChargeContract.PayView view;
    private final EvtarioHttpRequestUtil request;

    public PayPresenter(Context context, MemberShipChargeContract.PayView view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void pay(String money, String cardId, int type) {
        view.showProgress();
        // The type goes out as its decimal text, so 2 is sent as "2".
        request.createMembershipOrder(money, cardId, String.valueOf(type), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    view.onPayFailure("数据异常");
                } else {
                    view.onPaySuccess(data.toJavaObject(MemberShipChargeOrder.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onPayFailure(strMsg);
                return true;
            }
        });
    }
}

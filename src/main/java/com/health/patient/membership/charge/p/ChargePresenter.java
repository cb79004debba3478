/*
 * Serves the charge screen through two requests: one loads the description, and the other asks
 * what a typed amount comes to for a card. Each answer goes through parseDataObject. A null data
 * object becomes a failure with a fixed message, and anything else is mapped or read and handed to
 * the view. Only the description load shows and hides progress.
 */
package com.health.patient.membership.charge.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.membership.charge.m.MemberShipChargeInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ChargePresenter implements MemberShipChargeContract.ChargePresenter {

    private final MemberShipChargeContract.ChargeView view;
    private final EvtarioHttpRequestUtil request;

    public ChargePresenter(Context context, MemberShipChargeContract.ChargeView view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDescribeInfo() {
        view.showProgress();
        // Both callbacks hide progress before they report, so the loading view ends whichever way
        // the request finishes.
        request.getMembershipChargeInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    view.onGetDescribeInfoFailure("数据异常");
                } else {
                    view.onGetDescribeInfoSuccess(data.toJavaObject(MemberShipChargeInfo.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onGetDescribeInfoFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void queryActualNumber(String strNum, String cardId) {
        // No progress is shown here, and the view gets only the result or the error message.
        request.getMembershipChargeActual(strNum, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    view.onQueryActualNumFailure("数据异常");
                } else {
                    // The actual amount is read as text from actual_num; fastjson gives null when
                    // the key is absent.
                    view.onQueryActualNumSuccess(data.getString("actual_num"));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.onQueryActualNumFailure(strMsg);
                return true;
            }
        });
    }
}

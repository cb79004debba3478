/*
 * Loads the membership level detail of a card and reports it to the view, with progress shown for
 * the length of the request.
 */
package com.health.patient.membership.leveldetail.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.membership.leveldetail.m.MemberShipLevelDetail;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter {

    private final MemberShipLevelDetailContract.View view;
    private final EvtarioHttpRequestUtil request;

    public Presenter(Context context, MemberShipLevelDetailContract.View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    /**
     * Unlike the charge, pay, rights and subscribe presenters, a body without a data object still
     * reaches onGetLevelDetailSuccess, as null; only a request failure calls
     * onGetLevelDetailFailure.
     */
    public void getLevelDetail(String cardId) {
        view.showProgress();
        request.getMembershipLevelDetail(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                view.onGetLevelDetailSuccess(data == null ? null : data.toJavaObject(MemberShipLevelDetail.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onGetLevelDetailFailure(strMsg);
                return true;
            }
        });
    }
}

/*
 * Fetches the saved delivery address once and hands it to the view as a DeliveryInfo. The view
 * gets null when the reply has no data object or an empty one. Progress is shown before the
 * request and hidden in both callbacks. A failure passes nothing else on.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The user's delivery address, if one was saved.
 */
public class GetDeliveryInfoPresenterImpl implements GetDeliveryInfoContact.GetDeliveryInfoPresenter {

    private final GetDeliveryInfoContact.GetDeliveryInfoView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetDeliveryInfoPresenterImpl(Context context, GetDeliveryInfoContact.GetDeliveryInfoView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDeliveryInfo() {
        mView.showProgress();
        mRequest.getDeliveryInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // An empty data object and a missing one both become null. This lets the view
                // treat "no saved address" the same way in both cases.
                mView.refreshAddress(data == null || data.isEmpty() ? null : data.toJavaObject(DeliveryInfo.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                return true;
            }
        });
    }
}

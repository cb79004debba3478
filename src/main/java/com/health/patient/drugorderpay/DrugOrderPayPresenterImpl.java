/*
 * Creates the drug order on the server for a prescription, a delivery address and a total, then
 * turns the reply into extras for the payment channel screen. The progress indicator is shown
 * before the call and hidden first in both callbacks. The Bundle carries the order id, and a list
 * of channels as a serializable ArrayList, under keys prefixed with "PaymentChannelsActivity:".
 * The receiving screen has to read these keys exactly as written.
 */
package com.health.patient.drugorderpay;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.confirmationbill.model.ChannelList;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;

/**
 * Makes the (unpaid) order for a prescription delivered to an address, then hands its channels
 * to the payment channel list.
 */
public class DrugOrderPayPresenterImpl implements DrugOrderPayContact.DrugOrderPayPresenter {

    private final DrugOrderPayContact.DrugOrderPayView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DrugOrderPayPresenterImpl(Context context, DrugOrderPayContact.DrugOrderPayView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void orderPay(String prescriptionId, String deliveryId, String totalCost) {
        mView.showProgress();
        mRequest.createDrugOrder(prescriptionId, deliveryId, totalCost, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    // A reply without a data object is reported with an empty message, and the
                    // view does not navigate.
                    mView.setHttpException("");
                    return;
                }
                Bundle bd = new Bundle();
                bd.putString("PaymentChannelsActivity:order_id", data.getString("order_id"));
                // An ArrayList is used because putSerializable needs a Serializable type, which
                // the List interface is not. If channel_list is absent, the payment screen gets an
                // empty list, not null.
                ArrayList<ChannelList> channels = new ArrayList<>();
                JSONArray array = data.getJSONArray("channel_list");
                if (array != null) {
                    channels.addAll(array.toJavaList(ChannelList.class));
                }
                bd.putSerializable("PaymentChannelsActivity:channel_list", channels);
                mView.navigateToPaymentChannelUI(bd);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}

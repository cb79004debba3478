/*
 * Fetches the discounts for a schedule and a card and hands the view a parsed DiscountList. Unlike
 * the other presenters here, it shows no progress. On success it maps the answer's "data" object
 * with fastjson; on failure it passes only the message.
 */
package com.evtario.patientbase.getDiscount;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DiscountList;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetDiscountPresenterImpl implements GetDiscountContract.Presenter {

    private final GetDiscountContract.View mView;

    private final EvtarioHttpRequestUtil mRequest;

    public GetDiscountPresenterImpl(GetDiscountContract.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * An answer without "data" gives an empty discount list.
     */
    @Override
    public void getDiscount(int type, String infoId, String cardId) {
        // The numeric type is sent as text, so 1 becomes "1".
        mRequest.getAppointmentDiscount(String.valueOf(type), infoId, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // toJavaObject maps the matching fields of "data" onto a DiscountList.
                mView.getDiscountSuccess(data == null ? new DiscountList() : data.toJavaObject(DiscountList.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.getDiscountFailure(strMsg);
                return true;
            }
        });
    }
}

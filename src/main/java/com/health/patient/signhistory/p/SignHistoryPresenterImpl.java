/*
 * Fetches the signed days of one month over HTTP and hands them to the view. Progress is shown
 * before the request and hidden in both callbacks, ahead of the result or the error message.
 */
package com.health.patient.signhistory.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.signhistory.SignHistoryContract;
import com.health.patient.signhistory.m.SignDate;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SignHistoryPresenterImpl implements SignHistoryContract.SignHistoryPresenter {

    private final SignHistoryContract.SignHistoryView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SignHistoryPresenterImpl(Context context, SignHistoryContract.SignHistoryView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSignHistory(String month) {
        mView.showProgress();
        mRequest.getSignHistory(month, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // When the response carries no data object, the view gets null rather than an
                // empty SignDate, so its success handler must accept null.
                mView.getSignHistoryListSuccess(data == null ? null : data.toJavaObject(SignDate.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getSignHistoryFailure(strMsg);
                return true;
            }
        });
    }
}

/*
 * Requests a confirm code for a card and hands the view the "tips" text from the answer's "data"
 * object. Progress is shown before the call and hidden on both outcomes. The view is called
 * without checking whether its screen is still open.
 */
package com.evtario.patientbase.doctorschedulemsg;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the confirm code for paying with a visiting card to the card holder's phone; the answer's "tips" says where it went.
 */
public class CardConfirmCodeSendPresenterImpl implements CardConfirmCodeSendPresenter {

    private final CardConfirmCodeSendView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CardConfirmCodeSendPresenterImpl(CardConfirmCodeSendView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registrationCardConfirmCodeSend(String operation, String cardId) {
        mView.showProgress();
        mRequest.sendCardConfirmCode(operation, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // parseDataObject extracts the "data" object; a null result is handled on the next
                // line.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // An answer without data gives "". A missing "tips" key passes fastjson's null
                // through to the view.
                mView.confirmCodeSendFinish(data == null ? "" : data.getString("tips"));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Only strMsg is passed on; errorNo is dropped.
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}

/*
 * Loads a card's balance for a MedicalCardRechargeView. getMedicalCardRecharge shows progress and
 * passes cardId unchanged to getMedicalCardBalance. It hides progress before handing over either
 * the raw response string or the error number and message. The response string is passed on
 * unparsed.
 */
package com.health.patient.medicalcardrechargeInfo;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MedicalCardRechargePresenterImpl implements MedicalCardRechargePresenter {

    private final MedicalCardRechargeView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public MedicalCardRechargePresenterImpl(MedicalCardRechargeView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicalCardRecharge(String cardId) {
        mView.showProgress();
        mRequest.getMedicalCardBalance(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getMedicalCardSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getMedicalCardFailure(errorNo, strMsg);
                return true;
            }
        });
    }
}

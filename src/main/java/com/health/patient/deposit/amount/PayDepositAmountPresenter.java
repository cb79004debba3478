/*
 * Validates an amount, then requests a deposit order for the card and passes the parsed Order to
 * the view for payment, showing progress around the request. An amount that fails validation never
 * reaches the network.
 */
package com.health.patient.deposit.amount;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Order;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Opens the order for paying an amount into the inpatient deposit of a visiting card.
 */
public class PayDepositAmountPresenter {

    public interface View {
        void showProgress();

        void hideProgress();

        void showInvalidAmount();

        void gotoPay(Order order);

        void showError(String error);
    }

    private final View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PayDepositAmountPresenter(Context context, View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * Example: " 50 " passes and is sent as "50"; "0", "-5", "abc" and "" stop at
     * showInvalidAmount.
     */
    public void createOrder(String cardId, String amount) {
        if (!isValidAmount(amount)) {
            mView.showInvalidAmount();
            return;
        }
        mView.showProgress();
        mRequest.createPayDepositOrder(cardId, amount.trim(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A reply without a data object shows an empty error message instead of opening
                // payment.
                if (data == null) {
                    mView.showError("");
                } else {
                    mView.gotoPay(data.toJavaObject(Order.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.showError(strMsg);
                return true;
            }
        });
    }

    /**
     * Any text Double.parseDouble accepts with a value above zero counts, such as "0.01" or "1e3"
     * (1000.0); TextUtils.isEmpty rejects both null and "".
     */
    static boolean isValidAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        try {
            return Double.parseDouble(amount.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

package com.thirdpartpay;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment voucher to the payment channel it names. A voucher without a charge is a zero-cost
 * order; a charge is handed to the channel SDK screen through goSdkPay. Results that the channel
 * apps send back later (WeChat, ICBC) reach every registered listener through
 * {@link #notifyPayResult(boolean)}.
 */
public class ThirdPartPayClient {

    public interface Listener {
        void onPaySuccess();

        void onPayFailure();
    }

    public interface CallbackInterface {
        void finishPayment4ZeroCost();

        void showError();

        void updateOrderId(String orderId);

        void showInvalidateCharge();

        void goSdkPay(String charge);
    }

    public interface CallbackInterfaceV2 extends CallbackInterface {
        void finishPayment4CardPay();
    }

    public interface BinderCallback {
        void binderCard(String cardUrl);

        void binderWx();

        void disAssociateWx();
    }

    /**
     * Static, so it is shared by every client and every screen. A listener stays reachable until
     * removePayListener is called.
     */
    private static final List<Listener> sListeners = new ArrayList<>();

    private final Activity mActivity;

    public ThirdPartPayClient(Activity activity) {
        mActivity = activity;
    }

    public void registerPayListener(Listener listener) {
        synchronized (sListeners) {
            if (listener != null && !sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public void removePayListener(Listener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }

    /**
     * Called when a channel app reports the outcome of a payment it took over.
     */
    public static void notifyPayResult(boolean paid) {
        List<Listener> listeners;
        synchronized (sListeners) {
            // Listeners are called on a copy, outside the lock, so they may register or remove
            // themselves during the callback.
            listeners = new ArrayList<>(sListeners);
        }
        for (Listener listener : listeners) {
            if (paid) {
                listener.onPaySuccess();
            } else {
                listener.onPayFailure();
            }
        }
    }

    /**
     * A null callback is not checked and would throw on the first call.
     */
    public void pay(PaymentVoucherModel model, CallbackInterface callback) {
        if (model == null) {
            callback.showError();
            return;
        }
        // The order id is passed on before the charge is checked, so the caller has it even when
        // the charge turns out empty or invalid.
        if (!TextUtils.isEmpty(model.getOrderId())) {
            callback.updateOrderId(model.getOrderId());
        }
        payCharge(model.getCharge(), callback);
    }

    /**
     * Channel types "0" and "2" are card payments that the server settles itself; "1" goes through
     * a channel SDK with the payment's charge.
     */
    public void pay(Payment payment, String channelType, CallbackInterfaceV2 callback, BinderCallback binderCallback) {
        if (payment == null) {
            callback.showError();
            return;
        }
        // A card URL wins over the channel type and the charge. binderCallback must be non-null
        // whenever the URL is present.
        if (!TextUtils.isEmpty(payment.getCard_url())) {
            binderCallback.binderCard(payment.getCard_url());
            return;
        }
        // A null or unknown channel type falls through to the charge.
        if (TextUtils.equals("0", channelType) || TextUtils.equals("2", channelType)) {
            callback.finishPayment4CardPay();
            return;
        }
        payCharge(payment.getCharge(), callback);
    }

    private void payCharge(String charge, CallbackInterface callback) {
        // While finishing, the callback gets nothing at all, not even an error.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(charge)) {
            // An empty charge means nothing to collect, so the order completes without the SDK.
            callback.finishPayment4ZeroCost();
            return;
        }
        JSONObject object;
        try {
            object = JSON.parseObject(charge);
        } catch (RuntimeException e) {
            object = null;
        }
        if (object == null || object.isEmpty()) {
            callback.showInvalidateCharge();
        } else {
            // The original string is handed on, not the parsed object.
            callback.goSdkPay(charge);
        }
    }
}

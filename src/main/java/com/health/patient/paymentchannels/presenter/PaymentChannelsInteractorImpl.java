/*
 * Requests a payment voucher from the server in one of two ways and forwards the outcome to an
 * OnGetPaymentChannelsListener. The overload without pictures passes the fields and the current
 * user token to EvtarioHttpRequestUtil. The overload with pictures builds a JSON parameter string
 * and uploads it with the pictures through EvtarioRestClientUtil. Each path has its own response
 * adapter, and both report through the same success and failure methods as plain strings.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.seldafen.http.HttpRequestListener;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Both HTTP helpers are created once per instance from the given context and then reused for every
 * request.
 */
public class PaymentChannelsInteractorImpl implements PaymentChannelsInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    private final EvtarioRestClientUtil mRestClient;

    public PaymentChannelsInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mRestClient = new EvtarioRestClientUtil(context);
    }

    @Override
    public void getPaymentVoucher(String doctorGuid, String consult_type, String description, String
            telephone, String channelId, String orderId, OnGetPaymentChannelsListener listener) {

        // The user token is read from shared preferences at call time, not stored in the
        // interactor.
        mRequest.getPaymentVoucher(doctorGuid, consult_type, description, telephone, channelId, orderId, AppSharedPreferencesHelper.getCurrentUserToken(), new GetPaymentVoucherHttpRequestListener(listener));
    }

    @Override
    public void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone, String channelId, String orderId, ArrayList<String> listPictures, OnGetPaymentChannelsListener listener) {
        // The JSON is built by hand with every value escaped and quoted. A null field becomes the
        // quoted text null, not JSON null; for example, a null telephone yields
        // "telephone":"null".
        String param = String.format("{\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\"}", "doctor_guid", escapeJson(doctorGuid), "description", escapeJson(description), "telephone", escapeJson(telephone), "channel_id", escapeJson(channelId), "consult_type", escapeJson(consult_type), "order_id", escapeJson(orderId));

        mRestClient.uploadPictureWithParam(String.valueOf(66),  "orderAdvice", listPictures, param, new GetPaymentVoucherHttpResponseHandler(listener));
    }

    /**
     * Escapes a value for use inside a quoted JSON string.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = JSONObject.quote(value);
        // JSONObject.quote escapes the value and wraps it in quotes, and the substring strips
        // those quotes. For example, a"b becomes "a\"b" and then a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }


    private static final class GetPaymentVoucherHttpResponseHandler extends AsyncHttpResponseHandler {

        private final OnGetPaymentChannelsListener listener;

        GetPaymentVoucherHttpResponseHandler(OnGetPaymentChannelsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


            // The body is decoded as UTF-8 and passed on unparsed.
            String result = new String(responseBody, Charset.forName("UTF-8"));

            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            // This default message is used only when the failure carries no body. Otherwise the
            // UTF-8 body itself becomes the failure message.
            String result = "未知错误";

            if (responseBody == null || responseBody.length == 0) {
                listener.onGetPaymentVoucherFailure(result);
            } else {
                result = new String(responseBody, Charset.forName("UTF-8"));
                listener.onGetPaymentVoucherFailure(result);
            }
        }
    }


    /**
     * 获取支付凭证
     */
    private static final class GetPaymentVoucherHttpRequestListener extends HttpRequestListener {

        private final OnGetPaymentChannelsListener listener;

        GetPaymentVoucherHttpRequestListener(OnGetPaymentChannelsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            // Passes the raw result string on without parsing it.
            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {

            listener.onGetPaymentVoucherFailure(strMsg);
            return true;
        }
    }
}

/*
 * Sends the sign request and hands the parsed answer to a Callback. initPresenter creates the
 * request helper, lazily on first use if not called earlier. setCallback sets the receiver of the
 * result, and detachViewFromPresenter clears it so that a late reply is dropped.
 */
package com.health.patient.binhai.sign;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * Signs a doctor in charge with one of the user's membership cards and tells its callback the
 * answer. Screens hold one and call signInChargeDoctor.
 */
public class SignInChargeDoctorView {

    private final Context context;
    private EvtarioHttpRequestUtil request;
    private Callback callback;

    public SignInChargeDoctorView(Context context) {
        this.context = context;
    }

    public void initPresenter() {
        request = new EvtarioHttpRequestUtil(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void detachViewFromPresenter() {
        callback = null;
    }

    /**
     * Creates the request helper if initPresenter was not called first, so callers may skip that
     * call.
     */
    public void signInChargeDoctor(final String doctorGuid, String membershipCardId, String rightId) {
        if (request == null) {
            initPresenter();
        }
        request.signInChargeDoctor(doctorGuid, membershipCardId, rightId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (callback == null || callback.isFinishing()) {
                    return;
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A reply with no data object gives an empty model, whose result of 0 makes
                // isSuccessful false.
                SignInChargeDoctorModel model = data == null ? new SignInChargeDoctorModel()
                        : JSON.toJavaObject(data, SignInChargeDoctorModel.class);
                // If the answer carries no doctor id, the one passed in is used, so the callback
                // can match the reply to the doctor it asked about.
                if (model.getDoctorGuid() == null) {
                    model.setDoctorGuid(doctorGuid);
                }
                callback.onSignInChargeDoctorFinish(model);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Failures are shown as a toast here rather than through the callback, so the
                // callback only hears about replies that succeeded.
                if (callback != null && !callback.isFinishing()) {
                    ToastUtil.getInstance(context).makeText(strMsg);
                }
                return true;
            }
        });
    }

    public interface Callback {
        boolean isFinishing();

        void onSignInChargeDoctorFinish(SignInChargeDoctorModel model);
    }
}

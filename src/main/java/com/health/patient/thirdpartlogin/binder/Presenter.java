/*
 * Drives the mobile-binding step of third-party login. checkMobile sends the channel, third-party
 * id, mobile and confirmation code, then maps the reply's status to one of the view's callbacks.
 * getConfirmCode asks the server to send a code to a number. Both show progress before the request
 * and hide it first thing in either callback, and every message goes back through the view.
 */
package com.health.patient.thirdpartlogin.binder;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;

/**
 * 绑定手机号："status"为"bound"时已登录，"need_password"时需设置密码，"had_binder"时该手机号已绑定过此渠道
 */
class Presenter implements ThirdChannelBinderContract.Presenter {
    private static final String STATUS_BOUND = "bound";
    private static final String STATUS_NEED_PASSWORD = "need_password";
    private static final String STATUS_HAD_BINDER = "had_binder";

    private final ThirdChannelBinderContract.View mView;
    private final ThirdPartLoginApi mApi;
    private final Context mContext;

    Presenter(ThirdChannelBinderContract.View view, Context context) {
        mView = view;
        mContext = context;
        // Each presenter builds its own api from the context it is given.
        mApi = new ThirdPartLoginApi(context);
    }

    @Override
    public void checkMobile(String channelType, String thirdPartId, String mobile, String confirmCode) {
        mView.showProgress();
        mApi.checkMobile(channelType, thirdPartId, mobile, confirmCode, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object yields a null status, which falls through to the
                // invalid-data branch.
                String status = data == null ? null : data.getString("status");
                if (STATUS_NEED_PASSWORD.equals(status)) {
                    mView.onCheckMobileShouldSetPassword();
                } else if (STATUS_HAD_BINDER.equals(status)) {
                    mView.onCheckMobileHadBinder();
                } else if (STATUS_BOUND.equals(status)) {
                    // data cannot be null here, because a null data gives a null status, which
                    // cannot equal bound.
                    PatientAccount account = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientAccount.class);
                    // A bound status whose body does not parse as an account is reported as
                    // invalid data rather than as success.
                    if (account == null) {
                        mView.onCheckMobileFailure(mContext.getString(R.string.third_part_invalid_data));
                    } else {
                        mView.onCheckMobileSuccess(account);
                    }
                } else {
                    // Any other status, including an unrecognised string, ends in the invalid-data
                    // failure.
                    mView.onCheckMobileFailure(mContext.getString(R.string.third_part_invalid_data));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Server failures use the same failure callback, carrying the server's message.
                mView.onCheckMobileFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void getConfirmCode(String mobile) {
        // An empty or null mobile stops before any request, and a prompt is shown through
        // setHttpException.
        if (TextUtils.isEmpty(mobile)) {
            mView.setHttpException(mContext.getString(R.string.third_part_input_mobile));
            return;
        }
        mView.showProgress();
        mApi.sendConfirmCode(mobile, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The reply carries no data; the view only gets the sent notice, through the same
                // method that errors use.
                mView.setHttpException(mContext.getString(R.string.third_part_confirm_code_sent));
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

/*
 * Checks a third-party id with the server and routes the reply. A bound id that parses as an
 * account logs in; an unbound or missing reply goes on to mobile verification; anything else fails
 * with a message. No progress calls are made here, so the view does not get a hide call it would
 * have to balance.
 */
package com.health.patient.thirdpartlogin.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;

/**
 * 第三方登录：已绑定账号的id直接登录，未绑定的("bound"为false)转去绑定手机号
 */
class Presenter implements LoginActivityV2Contract.Presenter {
    private final LoginActivityV2Contract.View mView;
    private final ThirdPartLoginApi mApi;
    private final Context mContext;

    Presenter(LoginActivityV2Contract.View view, Context context) {
        mView = view;
        mContext = context;
        mApi = new ThirdPartLoginApi(context);
    }

    @Override
    public void checkThirdPartId(String channelType, String thirdPartId) {
        mApi.checkThirdPartId(channelType, thirdPartId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // getBooleanValue gives false for a missing key, so a reply without bound is
                // treated as unbound, the same as a missing data object.
                if (data == null || !data.getBooleanValue("bound")) {
                    mView.onCheckThirdPartShouldCheckMobile();
                    return;
                }
                PatientAccount account = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientAccount.class);
                // bound true with no parsable account is a failure with the invalid-data text.
                if (account == null) {
                    mView.onCheckThirdPartIdFailure(mContext.getString(R.string.third_part_invalid_data));
                } else {
                    mView.onCheckThirdPartIdSuccess(account);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Server failures reach the view as the server's message.
                mView.onCheckThirdPartIdFailure(strMsg);
                return true;
            }
        });
    }
}

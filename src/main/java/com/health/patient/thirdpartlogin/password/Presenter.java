/*
 * Sends the new password along with the channel, third-party id, mobile and code. The account in
 * the reply is reported as success so the view can log in. Progress is hidden before either
 * outcome is reported.
 */
package com.health.patient.thirdpartlogin.password;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;

/**
 * 为第三方渠道新建的账号设置密码，成功后即登录
 */
class Presenter implements ThirdChannelPasswordContract.Presenter {
    private final ThirdChannelPasswordContract.View mView;
    private final ThirdPartLoginApi mApi;
    private final Context mContext;

    Presenter(ThirdChannelPasswordContract.View view, Context context) {
        mView = view;
        mContext = context;
        mApi = new ThirdPartLoginApi(context);
    }

    @Override
    public void setPassword(String channelType, String thirdPartId, String mobile, String password, String confirmCode) {
        mView.showProgress();
        mApi.setPassword(channelType, thirdPartId, mobile, password, confirmCode, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object and a body that does not parse both become null and share
                // the invalid-data failure.
                PatientAccount account = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientAccount.class);
                if (account == null) {
                    mView.onSetPasswordFailure(mContext.getString(R.string.third_part_invalid_data));
                } else {
                    mView.onSetPasswordSuccess(account);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Server failures use the same failure callback, carrying the server's message.
                mView.onSetPasswordFailure(strMsg);
                return true;
            }
        });
    }
}

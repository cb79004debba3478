/*
 * Sends the request that links a third-party channel id to the current account and turns the HTTP
 * callbacks into listener calls, so presenters only see a result object or an error message.
 */
package com.health.patient.thirdpartlogin.associate;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;

/**
 * 把第三方渠道关联到当前账号
 */
public class AssociateThirdPartAccountDataSource {
    private final ThirdPartLoginApi thirdPartLoginApi;

    @Inject
    public AssociateThirdPartAccountDataSource(ThirdPartLoginApi thirdPartLoginApi) {
        this.thirdPartLoginApi = thirdPartLoginApi;
    }

    public void update(String channelType, String thirdPartId, final OnUpdateThirdPartAssociateListener listener) {
        // The channel type is captured so the success result can name the channel that was
        // requested.
        final String type = channelType;
        thirdPartLoginApi.associateAccount(channelType, thirdPartId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onUpdateThirdPartAssociateSuccess(new UpdateThirdPartAssociateResult(true, type));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Only the message reaches the listener; the error number is dropped here.
                listener.onUpdateThirdPartAssociateFailure(strMsg);
                return true;
            }
        });
    }
}

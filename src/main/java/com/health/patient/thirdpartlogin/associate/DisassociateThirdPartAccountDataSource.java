/*
 * Sends the request that removes a channel's link from the current account and turns the HTTP
 * callbacks into listener calls. Only the channel type is needed, unlike associating, which also
 * sends a third-party id.
 */
package com.health.patient.thirdpartlogin.associate;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;

/**
 * 解除第三方渠道与当前账号的关联
 */
public class DisassociateThirdPartAccountDataSource {
    private final ThirdPartLoginApi thirdPartLoginApi;

    @Inject
    public DisassociateThirdPartAccountDataSource(ThirdPartLoginApi thirdPartLoginApi) {
        this.thirdPartLoginApi = thirdPartLoginApi;
    }

    public void update(String channelType, final OnUpdateThirdPartAssociateListener listener) {
        // Captured so the success result can name the channel that was requested.
        final String type = channelType;
        thirdPartLoginApi.disassociateAccount(channelType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored; success is reported for the requested type.
                listener.onUpdateThirdPartAssociateSuccess(new UpdateThirdPartAssociateResult(true, type));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Only the message is passed on; the error number is dropped.
                listener.onUpdateThirdPartAssociateFailure(strMsg);
                return true;
            }
        });
    }
}

/*
 * Maps each third-party account operation to one EvtarioHttpRequestUtil call, passing the caller's
 * listener through unchanged. The method names differ from the request names: checkMobile sends
 * the bind-mobile request, and setPassword sends the set-password request. Every method is
 * asynchronous, and all results arrive only through the given listener.
 */
package com.health.patient.thirdpartlogin;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 第三方账号登录、绑定和关联相关的接口
 */
public class ThirdPartLoginApi {
    private final EvtarioHttpRequestUtil mRequest;

    public ThirdPartLoginApi(Context context) {
        // One request helper per instance; AssociateManager shares a single instance among its
        // three presenters.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void getAssociatedAccounts(HttpRequestListener listener) {
        mRequest.getAssociatedAccounts(listener);
    }

    public void associateAccount(String channelType, String thirdPartId, HttpRequestListener listener) {
        mRequest.associateThirdPartAccount(channelType, thirdPartId, listener);
    }

    public void disassociateAccount(String channelType, HttpRequestListener listener) {
        mRequest.disassociateThirdPartAccount(channelType, listener);
    }

    public void checkThirdPartId(String channelType, String thirdPartId, HttpRequestListener listener) {
        mRequest.checkThirdPartId(channelType, thirdPartId, listener);
    }

    public void checkMobile(String channelType, String thirdPartId, String mobile, String confirmCode, HttpRequestListener listener) {
        // Despite its name, this submits the mobile number with its confirm code to bind it to the
        // third-party id.
        mRequest.bindThirdPartMobile(channelType, thirdPartId, mobile, confirmCode, listener);
    }

    public void setPassword(String channelType, String thirdPartId, String mobile, String password, String confirmCode, HttpRequestListener listener) {
        mRequest.setThirdPartPassword(channelType, thirdPartId, mobile, password, confirmCode, listener);
    }

    public void sendConfirmCode(String mobile, HttpRequestListener listener) {
        // The code purpose is fixed to binding a mobile, so this cannot send codes for other
        // purposes.
        mRequest.sendVerificationCode(mobile, "bind_mobile", listener);
    }
}

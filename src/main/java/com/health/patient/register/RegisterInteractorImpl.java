/*
 * Interactor that runs the two registration requests through one request helper built from the
 * constructor's context. It turns each answer into an OnRegisterFinishedListener call: the raw
 * result for registration, the extracted protocol URL for the protocol, and the error message for
 * either failure.
 */
package com.health.patient.register;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class RegisterInteractorImpl implements RegisterInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public RegisterInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void register(String username, String password, String authorityCode, String roleType, String referral, final OnRegisterFinishedListener listener) {
        mRequest.register(username, password, authorityCode, roleType, referral, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The raw server text is passed on unparsed; the presenter hands it to the view as
                // is.
                listener.onRegisterSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void getRegisterProtocol(String roleType, final OnRegisterFinishedListener listener) {
        mRequest.fetchRegisterProtocol(roleType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // With no data object the URL is null, which the presenter's isEmpty check treats
                // like an empty one; otherwise the data's "url" string is passed on, itself null
                // when the key is absent.
                listener.onGetRegisterProtocolSuccess(data == null ? null : data.getString("url"));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onFailure(strMsg);
                return true;
            }
        });
    }
}

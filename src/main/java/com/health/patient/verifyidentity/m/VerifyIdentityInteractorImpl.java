/*
 * Sends a name-based identity check through EvtarioHttpRequestUtil and relays the raw response
 * text, or the failure message, to the given listener without parsing either.
 */
package com.health.patient.verifyidentity.m;

import android.content.Context;

import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class VerifyIdentityInteractorImpl implements VerifyIdentityContract.VerifyIdentityInteractor {
    private final EvtarioHttpRequestUtil request;

    public VerifyIdentityInteractorImpl(Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void verifyIdentity(String name, final VerifyIdentityContract.OnVerifyIdentityListener listener) {
        request.verifyIdentity(name, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onVerifyIdentitySuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Only strMsg is forwarded and errorNo is dropped; true is returned after the
                // listener has been told.
                listener.onVerifyIdentityFailure(strMsg);
                return true;
            }
        });
    }
}

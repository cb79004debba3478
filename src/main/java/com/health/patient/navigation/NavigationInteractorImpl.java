/*
 * Wraps both lookups around one EvtarioHttpRequestUtil and turns each HttpRequestListener answer
 * into the matching listener call: the raw result string on success, only the message on failure.
 */
package com.health.patient.navigation;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class NavigationInteractorImpl implements NavigationInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public NavigationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * The listener must not be null; it is only called back later, so a null fails in the callback
     * rather than here.
     */
    @Override
    public void getHospitalPosition(String hospitalGuid, final OnGetHospitalPositionFinishedListener listener) {
        mRequest.getHospitalPosition(hospitalGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetHospitalPositionSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // The error number is dropped, and the listener gets only the message.
                listener.onGetHospitalPositionFailure(strMsg);
                // Returns false, unlike MyOrderPresenterImpl and Presenter, which return true from
                // the same callback.
                return false;
            }
        });
    }

    @Override
    public void getHospitalConfigInfo(String type, String guid, final OnGetHospitalConfigInfoListener listener) {
        mRequest.getHospitalConfigInfo(type, guid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetHospitalConfigInfoSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onGetHospitalConfigInfoFailure(strMsg);
                return false;
            }
        });
    }
}

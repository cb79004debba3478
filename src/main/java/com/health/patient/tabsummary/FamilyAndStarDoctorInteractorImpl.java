/*
 * Fetches the star and family doctor lists for a patient through EvtarioHttpRequestUtil and
 * forwards the raw result string or the failure message to the caller's NetworkRequestListener.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.http.HttpRequestListener;

public class FamilyAndStarDoctorInteractorImpl implements FamilyAndStarDoctorContract.Interactor {
    private final EvtarioHttpRequestUtil request;

    public FamilyAndStarDoctorInteractorImpl(Context context) {
        // Each interactor creates and keeps its own request helper, bound to the Context it was
        // given.
        request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getStarAndFamilyDoctors(String patientGuid, final NetworkRequestListener listener) {
        request.getStarAndFamilyDoctors(patientGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // The error number is dropped; the listener receives only the message text.
                listener.onFailure(strMsg);
                return true;
            }
        });
    }
}

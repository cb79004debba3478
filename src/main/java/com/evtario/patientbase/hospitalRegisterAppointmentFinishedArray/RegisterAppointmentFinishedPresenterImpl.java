/*
 * Loads the finished appointments in a single request and hands the raw server text to the view's
 * getAppointmentEnd. The request uses the list type "end" with fixed paging arguments. Progress is
 * shown only on request, but it is hidden on both outcomes before the result or the failure
 * message reaches the view.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The patient's visited or past appointments.
 */
public class RegisterAppointmentFinishedPresenterImpl implements RegisterAppointmentFinishedPresenter {

    private final RegisterAppointmentFinishedView mView;

    private final EvtarioHttpRequestUtil mRequest;

    /**
     * The whole list is asked for in one page; the screen does not page.
     */
    private static final int PAGE_SIZE = 200;

    public RegisterAppointmentFinishedPresenterImpl(RegisterAppointmentFinishedView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentFinishedArray(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // The arguments 0 and PAGE_SIZE are sent as they stand and no follow-up request is made,
        // so at most one batch is ever asked for.
        mRequest.getAppointmentList("end", 0, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getAppointmentEnd(result);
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

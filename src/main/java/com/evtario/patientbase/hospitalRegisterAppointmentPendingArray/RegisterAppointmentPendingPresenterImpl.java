/*
 * Loads the coming appointments in a single request with the list type "pending" and hands the raw
 * server text to the view. The result is passed to getAppointmentEnd, the one result callback its
 * view declares. Progress is shown only on request and is hidden on both outcomes.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The patient's coming appointments.
 */
public class RegisterAppointmentPendingPresenterImpl implements RegisterAppointmentPendingPresenter {

    private final RegisterAppointmentPendingView mView;

    private final EvtarioHttpRequestUtil mRequest;

    /**
     * The whole list is asked for in one page; the screen does not page.
     */
    private static final int PAGE_SIZE = 200;

    public RegisterAppointmentPendingPresenterImpl(RegisterAppointmentPendingView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentPendingArray(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // The arguments match the finished list's request except for the list type, so changing
        // PAGE_SIZE in one class does not affect the other.
        mRequest.getAppointmentList("pending", 0, PAGE_SIZE, new HttpRequestListener() {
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

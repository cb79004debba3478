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

    public RegisterAppointmentFinishedPresenterImpl(RegisterAppointmentFinishedView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentFinishedArray(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getRegisterAppointmentArray("finished", new HttpRequestListener() {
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

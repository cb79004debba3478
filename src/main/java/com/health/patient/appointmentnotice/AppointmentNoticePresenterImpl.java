/*
 * Requests the appointment notice of a given type for the current hospital and passes the raw
 * answer to the view for its dialog. Failures are only logged, so the user sees nothing when no
 * notice comes back.
 */
package com.health.patient.appointmentnotice;

import android.content.Context;

import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class AppointmentNoticePresenterImpl implements AppointmentNoticePresenter {

    private final AppointmentNoticeView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public AppointmentNoticePresenterImpl(AppointmentNoticeView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getAppointmentNotice(String type) {
        // The hospital id is read from PatientHelper at call time, so the notice follows whichever
        // hospital is current then.
        mRequest.getAppointmentNotice(type, PatientHelper.getHospitalGuid(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.showAppointmentNoticeDialog(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                Logger.e("AppointmentNotice", "no notice: " + strMsg);
                return true;
            }
        });
    }
}

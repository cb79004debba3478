/*
 * Sends the booking through EvtarioHttpRequestUtil and reports to a CreateAppointmentView. The
 * progress indicator is shown before the request and hidden on either outcome, before the result
 * or the error text is passed on.
 */
package com.evtario.patientbase.createappointment;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Books an appointment for a schedule, optionally for one time slot of it.
 */
public class CreateAppointmentPresenterImpl implements CreateAppointmentPresenter {

    private final CreateAppointmentView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CreateAppointmentPresenterImpl(CreateAppointmentView view, Context context) {
        mView = view;
        // Each presenter builds its own request helper from the given Context.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentCreatePT(String deptIdFromHis, String doctorGuid, String cardId, String healthCardId,
                                            String regDate, String regTimeType, String startTime, String endTime,
                                            String timeSlot, String infoId, String remark) {
        mView.showProgress();
        // All eleven strings go through in the order the interface declares them; none is checked
        // here, so null or empty values reach the request as given.
        mRequest.createAppointmentByTimeSlot(deptIdFromHis, doctorGuid, cardId, healthCardId, regDate, regTimeType,
                startTime, endTime, timeSlot, infoId, remark, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The raw response string is handed over unparsed; the view decides what it means.
                mView.createAppointmentFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                // Every failure returns true after the view has been told.
                return true;
            }
        });
    }
}

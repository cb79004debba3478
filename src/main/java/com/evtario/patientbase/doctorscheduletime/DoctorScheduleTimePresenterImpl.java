/*
 * Loads a schedule's time slots for infoId and hands the raw answer to the view. Progress is shown
 * before the call and hidden on success or failure. The view parses the result itself, and
 * failures pass only the message text.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The time slots of one schedule.
 */
public class DoctorScheduleTimePresenterImpl implements DoctorScheduleTimePresenter {

    private final DoctorScheduleTimeView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleTimePresenterImpl(DoctorScheduleTimeView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorScheduleTime(String infoId) {
        mView.showProgress();
        mRequest.getDoctorScheduleTime(infoId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshScheduleTime(result);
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

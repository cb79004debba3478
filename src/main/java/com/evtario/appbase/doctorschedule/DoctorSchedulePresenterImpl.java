/*
 * Loads a doctor's schedule through EvtarioApi and reports to a DoctorScheduleView. Progress is
 * shown before the request and hidden first in both the success and failure callbacks, so it never
 * stays up after a response. The response text goes to refreshSchedule unparsed, and the failure
 * message goes to setHttpException.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.evtario.mvp.base.EvtarioApi;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads a doctor's schedule from the server for the schedule list.
 */
public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter {
    private final DoctorScheduleView view;
    private final Context context;

    public DoctorSchedulePresenterImpl(DoctorScheduleView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, int from, String departmentId) {
        // Delegates with a null service class, so both overloads share one request path.
        getDoctorSchedule(doctorGuid, from, departmentId, null);
    }

    @Override
    public void getDoctorSchedule(String doctorGuid, int from, String departmentId, String regServiceClass) {
        view.showProgress();
        new EvtarioApi(context).getDoctorSchedule(doctorGuid, from, departmentId, regServiceClass,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideProgress();
                        view.refreshSchedule(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        view.hideProgress();
                        view.setHttpException(strMsg);
                        return true;
                    }
                });
    }
}

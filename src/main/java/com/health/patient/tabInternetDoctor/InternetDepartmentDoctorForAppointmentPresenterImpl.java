/*
 * Asks the server for a department's network-appointment doctors on a given date and passes the
 * raw response or the error text to the view. Both callbacks first check isFinishing, so a closing
 * screen gets no further calls.
 */
package com.health.patient.tabInternetDoctor;

import android.content.Context;

import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenter;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The doctors of a department who take appointments over the network, filtered by schedule.
 */
public class InternetDepartmentDoctorForAppointmentPresenterImpl implements DepartmentDoctorForAppointmentPresenter {

    private final DepartmentDoctorForAppointmentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public InternetDepartmentDoctorForAppointmentPresenterImpl(DepartmentDoctorForAppointmentView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(int type, String departmentId, String subDepartmentId,
                                                               String date, final boolean showProgress) {
        // As with success, hideProgress runs on both outcomes even when showProgress was false.
        if (showProgress) {
            mView.showProgress();
        }
        // type is sent as its decimal text, so 2 goes out as "2".
        mRequest.getInternetDepartmentDoctors(String.valueOf(type), departmentId, subDepartmentId, date,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // When the view is finishing, success returns early and the progress is
                        // not hidden, since the screen is going away.
                        if (mView.isFinishing()) {
                            return;
                        }
                        mView.hideProgress();
                        mView.getDoctorEnd(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        if (!mView.isFinishing()) {
                            mView.hideProgress();
                            mView.setHttpException(strMsg);
                        }
                        // true is returned whether or not the view was told, and errorNo is not
                        // used.
                        return true;
                    }
                });
    }
}

/*
 * Fetches the doctors of a department filtered by schedule and forwards the raw answer to its
 * view. The request runs through EvtarioHttpRequestUtil. On either outcome the listener first
 * checks whether the view's screen is finishing and drops the answer if so. Otherwise it hides
 * progress and passes on the result or the error message.
 */
package com.evtario.patientbase.departmentdoctorforappointment;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The doctors of a department that have schedules (on the date, when given). Answers arriving after the screen closed are dropped.
 */
public class DepartmentDoctorForAppointmentPresenterImpl implements DepartmentDoctorForAppointmentPresenter {

    private final DepartmentDoctorForAppointmentView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorForAppointmentPresenterImpl(DepartmentDoctorForAppointmentView view, Context context) {
        mView = view;
        // Each presenter builds its own request helper from the context.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(int type, String departmentId, String subDepartmentId,
                                                               String date, final boolean showProgress) {
        // The progress indicator is optional, but hideProgress is still called on every delivered
        // answer, so the view must accept a hide without a show.
        if (showProgress) {
            mView.showProgress();
        }
        // The numeric type is sent as text, so 2 becomes "2".
        mRequest.getDepartmentDoctorArrayFilterBySchedule(String.valueOf(type), departmentId, subDepartmentId, date, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A closing screen gets no callbacks at all, not even hideProgress.
                if (mView.isFinishing()) {
                    return;
                }
                mView.hideProgress();
                mView.getDoctorEnd(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (mView.isFinishing()) {
                    return true;
                }
                mView.hideProgress();
                // Only the message reaches the view; errorNo is dropped.
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}

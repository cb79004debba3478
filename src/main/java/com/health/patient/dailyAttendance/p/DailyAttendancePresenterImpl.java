/*
 * Runs the two check-in requests and hands the raw response text, or the failure message, to the
 * view. The view is fixed at construction and never released.
 */
package com.health.patient.dailyAttendance.p;

import android.content.Context;

import com.health.patient.dailyAttendance.DailyAttendanceContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DailyAttendancePresenterImpl implements DailyAttendanceContract.DailyAttendancePresenter {

    private final DailyAttendanceContract.DailyAttendanceView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DailyAttendancePresenterImpl(Context context, DailyAttendanceContract.DailyAttendanceView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDailyAttendance() {
        // Both requests share the same progress view, so when both run at once, the first to
        // answer hides it.
        mView.showProgress();
        // The daily attendance call is the sign-on request itself; its raw result goes to
        // getDailyAttendanceSuccess unparsed.
        mRequest.signOn(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // Progress is hidden before the callback, so the view can show its own result.
                mView.getDailyAttendanceSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getDailyAttendanceFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void getSignOnInfo() {
        mView.showProgress();
        mRequest.getSignOnInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getSignOnInfoSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getSignOnInfoFailure(strMsg);
                return true;
            }
        });
    }
}

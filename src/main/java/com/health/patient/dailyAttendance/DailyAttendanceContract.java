/*
 * The daily check-in screen: one request signs the user in, another fetches the sign-in info, and
 * each reports raw response text or an error message.
 */
package com.health.patient.dailyAttendance;

public interface DailyAttendanceContract {

    interface DailyAttendanceView {
        void showProgress();

        void hideProgress();

        void getDailyAttendanceSuccess(String result);

        void getDailyAttendanceFailure(String error);

        void getSignOnInfoSuccess(String result);

        void getSignOnInfoFailure(String error);
    }

    interface DailyAttendancePresenter {
        void getDailyAttendance();

        void getSignOnInfo();
    }
}

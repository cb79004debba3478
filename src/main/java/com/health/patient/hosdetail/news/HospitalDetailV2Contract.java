/*
 * Pairs a view that receives raw response strings and errors with a presenter that fetches the
 * hospital, optionally showing progress.
 */
package com.health.patient.hosdetail.news;

public interface HospitalDetailV2Contract {
    interface View {
        void showProgress();

        void hideProgress();

        void refreshHosDetailInfo(String result);

        void refreshHosDepartment(String result);

        void setHttpException(String error);
    }

    interface Presenter {
        void getHospital(boolean showProgress);
    }
}

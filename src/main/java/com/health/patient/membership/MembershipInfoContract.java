package com.health.patient.membership;

public interface MembershipInfoContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        /** A null model: the server knows no card for the user. */
        void refreshMembershipInfo(MembershipInfoModel model);

        /**
         * Called on both success and failure, just before the data or the error is delivered.
         */
        void onRefreshComplete();
    }
}

/*
 * Links the rights screen to its presenter: one request by card id, answered with progress, the
 * model or an error.
 */
package com.health.patient.membership.rights;

public interface MembershipRightsContract {

    interface View {
        void showProgress();

        void hideProgress();

        void onGetMembershipRightsSuccess(MembershipRightsModel model);

        void onGetMembershipRightsFailure(String error);
    }

    interface Presenter {
        void getMembershipRights(String cardId);
    }
}

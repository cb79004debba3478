/*
 * Declares only the level-detail view's callbacks; the presenter is the concrete Presenter class,
 * with no interface here.
 */
package com.health.patient.membership.leveldetail.p;

import com.health.patient.membership.leveldetail.m.MemberShipLevelDetail;

public interface MemberShipLevelDetailContract {

    interface View {
        void showProgress();

        void hideProgress();

        void onGetLevelDetailSuccess(MemberShipLevelDetail info);

        void onGetLevelDetailFailure(String errorMessage);
    }
}

/*
 * Couples the subscribe screen to its presenter: one request by card id, answered with progress,
 * the subscribe info or a message.
 */
package com.health.patient.membership.subscribe.p;

import com.health.patient.membership.subscribe.m.SubscribeMemberShipInfo;

public interface SubscribeMemberShipContact {

    interface View {
        void showProgress();

        void hideProgress();

        void onGetSubscribeInfoSuccess(SubscribeMemberShipInfo info);

        void onGetSubscribeInfoFailure(String msg);
    }

    interface Presenter {
        void getSubscribeInfo(String cardId);
    }
}

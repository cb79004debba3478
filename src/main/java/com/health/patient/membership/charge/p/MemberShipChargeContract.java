/*
 * Ties the charge screen and its payment step to their presenters. ChargeView takes progress, the
 * actual amount for a typed sum and the charge description. PayView takes progress and either the
 * order from a pay request or an error message. ChargePresenter and PayPresenter in this package
 * implement the two presenter interfaces.
 */
package com.health.patient.membership.charge.p;

import com.health.patient.membership.charge.m.MemberShipChargeInfo;
import com.health.patient.membership.charge.m.MemberShipChargeOrder;

public interface MemberShipChargeContract {

    interface ChargeView {
        void showProgress();

        void hideProgress();

        void onQueryActualNumSuccess(String strNum);

        void onQueryActualNumFailure(String errorMessage);

        void onGetDescribeInfoSuccess(MemberShipChargeInfo chargeInfo);

        void onGetDescribeInfoFailure(String errorMessage);
    }

    interface PayView {
        void showProgress();

        void hideProgress();

        void onPaySuccess(MemberShipChargeOrder order);

        void onPayFailure(String errorMessage);
    }

    interface ChargePresenter {
        void getDescribeInfo();

        void queryActualNumber(String strNum, String cardId);
    }

    interface PayPresenter {
        /**
         * @param type 1 charges the card with the amount, 2 pays the membership fee
         */
        void pay(String money, String cardId, int type);
    }
}

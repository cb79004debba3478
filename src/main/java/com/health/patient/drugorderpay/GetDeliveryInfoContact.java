/*
 * Callbacks for loading the saved delivery address: progress shown around the request, then
 * refreshAddress, which may receive null.
 */
package com.health.patient.drugorderpay;

import com.evtario.appbase.bean.DeliveryInfo;

public interface GetDeliveryInfoContact {

    interface GetDeliveryInfoView {
        void showProgress();

        void hideProgress();

        void refreshAddress(DeliveryInfo deliveryInfo);
    }

    interface GetDeliveryInfoPresenter {
        void getDeliveryInfo();
    }
}

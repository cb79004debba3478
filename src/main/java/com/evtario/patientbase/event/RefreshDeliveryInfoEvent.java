/*
 * Carries the DeliveryInfo to refresh with, fixed at construction and read through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.appbase.bean.DeliveryInfo;

public class RefreshDeliveryInfoEvent {

    private final DeliveryInfo mEventData;

    public RefreshDeliveryInfoEvent(DeliveryInfo eventData) {
        mEventData = eventData;
    }

    public DeliveryInfo getEventData() {
        return mEventData;
    }
}

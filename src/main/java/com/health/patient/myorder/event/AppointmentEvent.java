package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

/**
 * A button of an order row was pressed: 1 pay, 2 book again, 3 contact the doctor,
 * 4 call customer service, 5 cancel the order.
 */
public class AppointmentEvent {

    private final InfoListModel mInfoListModel;
    /**
     * Any int is accepted. Only the five codes above carry a meaning, and the model is stored as
     * given.
     */
    private final int mEventType;

    public AppointmentEvent(InfoListModel infoListModel, int eventType) {
        mInfoListModel = infoListModel;
        mEventType = eventType;
    }

    public InfoListModel getmInfoListModel() {
        return mInfoListModel;
    }

    public int getEventType() {
        return mEventType;
    }
}

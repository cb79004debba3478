/*
 * Carries a list of registration cards held as passed in, without copying, so later changes to
 * that list show through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

import java.util.List;

public class RefreshRegistrationCardEvent {

    private final List<RegistrationCard> mEventData;

    public RefreshRegistrationCardEvent(List<RegistrationCard> eventData) {
        mEventData = eventData;
    }

    public List<RegistrationCard> getEventData() {
        return mEventData;
    }
}

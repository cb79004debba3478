/*
 * Carries the PersonModel of a person added for registration, fixed at construction and read
 * through getEventData.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.PersonModel;

public class AddRegistrationPeopleEvent {

    private final PersonModel mEventData;

    public AddRegistrationPeopleEvent(PersonModel eventData) {
        mEventData = eventData;
    }

    public PersonModel getEventData() {
        return mEventData;
    }
}

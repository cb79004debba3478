/*
 * Carries the person the user chose and an optional callback string; the one-argument constructor
 * leaves mCallback null.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Person;

public class SelectPersonEvent {

    public final Person mPerson;

    public final String mCallback;

    public SelectPersonEvent(Person person) {
        this(person, null);
    }

    public SelectPersonEvent(Person person, String callback) {
        mPerson = person;
        mCallback = callback;
    }
}

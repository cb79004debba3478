/*
 * Carries the chosen visiting card and an optional callback string. mCallback is null when the
 * event is built with the card alone, so readers must check it.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

public class SelectVisitCardEvent {

    public final RegistrationCard mCard;

    public final String mCallback;

    public SelectVisitCardEvent(RegistrationCard card) {
        this(card, null);
    }

    public SelectVisitCardEvent(RegistrationCard card, String callback) {
        mCard = card;
        mCallback = callback;
    }
}

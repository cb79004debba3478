/*
 * Carries the registration card to query, in a public final field set at construction.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

public class QueryRegistrationCardEvent {

    public final RegistrationCard mCard;

    public QueryRegistrationCardEvent(RegistrationCard card) {
        mCard = card;
    }
}

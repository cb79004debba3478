/*
 * Carries the registration card to make the default, in a public final field.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

public class SetDefaultCardEvent {

    public final RegistrationCard mCard;

    public SetDefaultCardEvent(RegistrationCard card) {
        mCard = card;
    }
}

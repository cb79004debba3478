/*
 * Carries the registration card to delete, in a public final field set at construction.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

public class DeleteRegistrationCardEvent {

    public final RegistrationCard mCard;

    public DeleteRegistrationCardEvent(RegistrationCard card) {
        mCard = card;
    }
}

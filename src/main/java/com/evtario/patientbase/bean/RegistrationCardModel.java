/*
 * Wraps the card list of a server answer; the list is returned as stored and is null until set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class RegistrationCardModel {

    private List<RegistrationCard> card_array;

    public List<RegistrationCard> getCard_array() {
        return card_array;
    }

    public void setCard_array(List<RegistrationCard> card_array) {
        this.card_array = card_array;
    }

}

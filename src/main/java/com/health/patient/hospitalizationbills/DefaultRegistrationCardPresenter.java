package com.health.patient.hospitalizationbills;

/**
 * The call returns nothing; the card it finds has to reach the screen by another path.
 */
public interface DefaultRegistrationCardPresenter {

    /** The user's default visiting card (the first one when none is marked default). */
    void getDefaultRegistrationCard();
}

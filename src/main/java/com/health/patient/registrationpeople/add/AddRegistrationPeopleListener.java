package com.health.patient.registrationpeople.add;

/**
 * The host that opens the add-registration-people screen.
 */
public interface AddRegistrationPeopleListener {
    /**
     * Called to open the screen for adding a registration person.
     */
    void addRegistrationPeople();
}

package com.health.patient.registrationcard;

public interface AddRegistrationCardView {
    void showProgress();

    void hideProgress();

    /** The answer of an added card: the user's card list. */
    void dealWithAddResult(String result);

    /**
     * Called on failure, after progress has been hidden.
     */
    void setHttpException(String msg);
}

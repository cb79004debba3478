package com.evtario.appbase.validatesms.p;

import android.content.Context;

import com.evtario.appbase.validatesms.ValidateSMSContract;

/**
 * The presenter of the SMS code check; the screen holds it for the check's answers
 * (validateSMSSuccess / validateSMSFailure).
 */
public class ValidateSMSPresenterImpl implements ValidateSMSContract.ValidateSMSPresenter {
    private final ValidateSMSContract.ValidateSMSView view;
    private final Context context;

    /**
     * Keeps the screen to answer through validateSMSSuccess or validateSMSFailure, and the context
     * it was made with.
     */
    public ValidateSMSPresenterImpl(ValidateSMSContract.ValidateSMSView view, Context context) {
        this.view = view;
        this.context = context;
    }
}

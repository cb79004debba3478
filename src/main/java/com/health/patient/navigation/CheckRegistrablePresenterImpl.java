/*
 * Keeps the view and activity passed in; the contract's action interface asks for no methods, so
 * nothing else is done.
 */
package com.health.patient.navigation;

import android.app.Activity;

public class CheckRegistrablePresenterImpl implements CheckRegistrableContract.UserActionsListener {
    private final CheckRegistrableContract.View mView;
    private final Activity mContext;

    public CheckRegistrablePresenterImpl(CheckRegistrableContract.View view, Activity context) {
        mView = view;
        mContext = context;
    }
}

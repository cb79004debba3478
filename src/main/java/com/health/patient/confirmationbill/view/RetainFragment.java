package com.health.patient.confirmationbill.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.health.patient.confirmationbill.model.ConfirmationProvider;

/**
 * A fragment without a view, kept over configuration changes, that holds the bill card's provider
 * (its picture paths and video-bill flag).
 */
public class RetainFragment extends Fragment {

    private ConfirmationProvider mProvider;

    public RetainFragment() {
        // Retained in both the constructor and onCreate, so the provider survives rotation instead
        // of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Must run before getProvider, which returns null until then.
     */
    public void initActivity(Activity activity) {
        mProvider = new ConfirmationProvider(activity);
    }

    public ConfirmationProvider getProvider() {
        return mProvider;
    }
}

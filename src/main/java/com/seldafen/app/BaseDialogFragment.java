/*
 * Binds the ButterKnife fields when the dialog's view is created and releases them when that view
 * is destroyed, so each view gets its own binding.
 */
package com.seldafen.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment base: binds the subclass's @BindView fields to the view it creates.
 */
public class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Null when no view was created, since onViewCreated then never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}

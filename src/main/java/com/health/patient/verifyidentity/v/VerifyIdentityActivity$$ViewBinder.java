/*
 * Wires VerifyIdentityActivity to its layout. bind finds the name input and the check button,
 * stores the input in the activity, and routes button clicks to onVerifyIdentityClick. The
 * returned InnerUnbinder keeps the button so unbind can detach its listener and clear the
 * activity's field. unbind works once and throws on a second call.
 */
package com.health.patient.verifyidentity.v;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class VerifyIdentityActivity$$ViewBinder<T extends VerifyIdentityActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, so the layout must contain
        // both views.
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, com.xbcx.library.R.id.check, "method 'onVerifyIdentityClick'");
        unbinder.onVerifyClickView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps starts a
        // single verification.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVerifyIdentityClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends VerifyIdentityActivity> implements Unbinder {
        private T target;

        View onVerifyClickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling target marks the bindings as cleared, which is what the check above relies
            // on.
            target = null;
        }

        protected void unbind(T target) {
            target.mName = null;
            onVerifyClickView.setOnClickListener(null);
        }
    }
}

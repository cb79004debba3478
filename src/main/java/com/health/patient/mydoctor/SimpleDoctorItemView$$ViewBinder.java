/*
 * Links the view with id button inside a SimpleDoctorItemView to its onRightButtonClick method and
 * undoes that link later. bind looks up the required view, wraps the call in a click listener and
 * keeps the view on an InnerUnbinder so unbind can detach the listener. unbind may run only once,
 * and a second call throws IllegalStateException because the target has already been cleared.
 */
package com.health.patient.mydoctor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class SimpleDoctorItemView$$ViewBinder<T extends SimpleDoctorItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.button, "method 'onRightButtonClick'");
        unbinder.buttonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards a
        // single one to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SimpleDoctorItemView> implements Unbinder {
        private T target;

        View buttonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Only the listener is removed; the target holds no field for this view, so there is
            // nothing else to null.
            buttonView.setOnClickListener(null);
        }
    }
}

/*
 * Binds the two views of a payment channel item. bind finds payment_icon and payment_name in the
 * source, casts them into the target's fields and returns an unbinder that holds the target. That
 * unbinder nulls both fields on its first unbind and throws on any later call.
 */
package com.health.patient.newpaymentchannels.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class PaymentChannelItemView$$ViewBinder<T extends PaymentChannelItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field name is only the label used in the error reported when the id is
        // missing from the source.
        view = finder.findRequiredView(source, R.id.payment_icon, "field 'payment_icon'");
        target.payment_icon = finder.castView(view, R.id.payment_icon, "field 'payment_icon'");
        view = finder.findRequiredView(source, R.id.payment_name, "field 'payment_name'");
        target.payment_name = finder.castView(view, R.id.payment_name, "field 'payment_name'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PaymentChannelItemView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            // Clearing the target after the fields are nulled is what makes a second unbind hit
            // the check above.
            target = null;
        }

        protected void unbind(T target) {
            target.payment_icon = null;
            target.payment_name = null;
        }
    }
}

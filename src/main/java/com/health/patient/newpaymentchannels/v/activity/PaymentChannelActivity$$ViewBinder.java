/*
 * Binds the payment screen's countdown text, top spacer and channel container. bind finds each
 * required view in the source and stores it in the target's field. Two of the three are cast to
 * their field types, while topSpan is stored as a plain View. The returned unbinder nulls all
 * three fields on its first unbind and throws IllegalStateException on a second.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

/**
 * Looks up the three required views. count_down comes from com.seldafen.R and the other two from
 * com.galberex.center.R, so both resource sets must be in the layout.
 */
public class PaymentChannelActivity$$ViewBinder<T extends PaymentChannelActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.count_down, "field 'countDown'");
        target.countDown = finder.castView(view, R.id.count_down, "field 'countDown'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.top_span, "field 'topSpan'");
        // topSpan is declared as View, so no cast is needed.
        target.topSpan = view;
        // The field is channelListView but the id is counseling_price_settings_view; the layout
        // must contain that id.
        view = finder.findRequiredView(source, com.galberex.center.R.id.counseling_price_settings_view, "field 'channelListView'");
        target.channelListView = finder.castView(view, com.galberex.center.R.id.counseling_price_settings_view, "field 'channelListView'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PaymentChannelActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            // Dropping the target after clearing makes every later unbind fail the null check.
            target = null;
        }

        protected void unbind(T target) {
            target.countDown = null;
            target.topSpan = null;
            target.channelListView = null;
        }
    }
}

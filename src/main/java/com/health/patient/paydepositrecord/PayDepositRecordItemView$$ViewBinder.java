/*
 * Connects the three text fields of PayDepositRecordItemView to views in the given source. bind
 * looks up each required id, casts it to TextView and stores it on the target, then returns an
 * unbinder holding that target. The first unbind call nulls the three fields and drops the target;
 * any later call throws IllegalStateException.
 */
package com.health.patient.paydepositrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

@SuppressWarnings("unchecked")
public class PayDepositRecordItemView$$ViewBinder<T extends PayDepositRecordItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup and only keeps the target.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The quoted field name goes into the error raised when a required view is missing.
        view = finder.findRequiredView(source, R.id.name, "field 'mNameTextView'");
        target.mNameTextView = (TextView) finder.castView(view, R.id.name, "field 'mNameTextView'");
        view = finder.findRequiredView(source, com.health.im.R.id.cost, "field 'mCostTextView'");
        target.mCostTextView = (TextView) finder.castView(view, com.health.im.R.id.cost, "field 'mCostTextView'");
        view = finder.findRequiredView(source, com.health.im.R.id.date, "field 'mDateTextView'");
        target.mDateTextView = (TextView) finder.castView(view, com.health.im.R.id.date, "field 'mDateTextView'");

        return unbinder;
    }

    /**
     * Protected so a subclass can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PayDepositRecordItemView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                target = null;
            }
        }

        /**
         * Hook that clears each bound field; called once by unbind before it drops the target.
         */
        protected void unbind(T target) {

            target.mNameTextView = null;
            target.mCostTextView = null;
            target.mDateTextView = null;
        }
    }
}

/*
 * Binds the views of HospitalInfoActivity's layout to its fields and clears them again. bind looks
 * up each required view by id in the source, casts it to the field's type and assigns it. It then
 * returns an InnerUnbinder, which holds the activity until unbind sets every one of those fields
 * back to null.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

public class HospitalInfoActivity$$ViewBinder<T extends HospitalInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent and names the field in its message, so all
        // nine ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
        target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");
        view = finder.findRequiredView(source, R.id.hospital_report, "field 'hospitalReport'");
        target.hospitalReport = finder.castView(view, R.id.hospital_report, "field 'hospitalReport'");
        view = finder.findRequiredView(source, R.id.hospital_bill, "field 'hospitalBill'");
        target.hospitalBill = finder.castView(view, R.id.hospital_bill, "field 'hospitalBill'");
        view = finder.findRequiredView(source, R.id.hospital_deposit, "field 'hospitalDeposit'");
        target.hospitalDeposit = finder.castView(view, R.id.hospital_deposit, "field 'hospitalDeposit'");
        view = finder.findRequiredView(source, R.id.selector_title, "field 'mSelectorTitleView'");
        target.mSelectorTitleView = finder.castView(view, R.id.selector_title, "field 'mSelectorTitleView'");
        view = finder.findRequiredView(source, R.id.span_line, "field 'spanLine'");
        target.spanLine = finder.castView(view, R.id.span_line, "field 'spanLine'");
        // The pager id comes from com.health.im.R, while the other ids use com.galberex.center.R.
        view = finder.findRequiredView(source, com.health.im.R.id.viewpager, "field 'mPager'");
        target.mPager = finder.castView(view, com.health.im.R.id.viewpager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Simple unbinding
     */
    protected static class InnerUnbinder<T extends HospitalInfoActivity> implements Unbinder {
        /**
         * The activity being bound; it is null once unbind has run.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works once: target is set to null afterwards, so a second call throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Drops every view reference assigned in bind, so the activity no longer holds its views
         * through these fields.
         */
        protected void unbind(T target) {
            target.systemTitle = null;
            target.hospitalReport = null;
            target.hospitalBill = null;
            target.hospitalDeposit = null;
            target.mSelectorTitleView = null;
            target.spanLine = null;
            target.mPager = null;
            target.tv1 = null;
            target.tv2 = null;
        }
    }
}

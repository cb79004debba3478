/*
 * Binds the views of HealthRecordActivity: bind looks up each required view by id through the
 * Finder, casts it into the matching activity field, and attaches debouncing click listeners to
 * next_step and switcher that call onNextStepClick and onSwitcherClick. It returns an
 * InnerUnbinder that holds the target and the two clickable views. A single unbind later detaches
 * those listeners and nulls the fields; a second unbind throws.
 */
package com.health.patient.healthrecord.v;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class HealthRecordActivity$$ViewBinder<T extends HealthRecordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is a protected hook, so a subclass binder can return its own
        // InnerUnbinder subtype and extend what unbind clears.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.normal_panel, "field 'mNormalPanel'");
        target.mNormalPanel = finder.castView(view, R.id.normal_panel, "field 'mNormalPanel'");
        view = finder.findRequiredView(source, com.health.im.R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, com.health.im.R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view,  R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        view = finder.findRequiredView(source, com.xbcx.library.R.id.list, "field 'mPullToRefreshExpandableListView'");
        target.mPullToRefreshExpandableListView = finder.castView(view, com.xbcx.library.R.id.list, "field 'mPullToRefreshExpandableListView'");
        view = finder.findRequiredView(source, R.id.abnormal_panel, "field 'mAbnormalPanel'");
        target.mAbnormalPanel = finder.castView(view, R.id.abnormal_panel, "field 'mAbnormalPanel'");
        view = finder.findRequiredView(source, com.health.im.R.id.logo, "field 'mLogoImageView'");
        target.mLogoImageView = finder.castView(view, com.health.im.R.id.logo, "field 'mLogoImageView'");
        view = finder.findRequiredView(source, R.id.error, "field 'mErrorTextView'");
        target.mErrorTextView = finder.castView(view, R.id.error, "field 'mErrorTextView'");

        // The description names both the field and the click method, so the error for a missing
        // next_step view covers both bindings.
        view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStepTextView' and method 'onNextStepClick'");
        target.mNextStepTextView = finder.castView(view, R.id.next_step, "field 'mNextStepTextView'");
        // The view is kept on the unbinder so unbind can clear its listener after the field itself
        // has been nulled.
        unbinder.nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStepClick();
            }
        });

        // switcher has no field on the activity, only a click binding, so the unbinder's reference
        // is the only way to reach it again in unbind.
        view = finder.findRequiredView(source, R.id.switcher, "method 'onSwitcherClick'");
        unbinder.switcherView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitcherClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind runs; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends HealthRecordActivity> implements Unbinder {
        private T target;
        View nextStepView;
        View switcherView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws rather than clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }


        /**
         * Detaching the listeners matters because each anonymous listener captures target;
         * clearing them drops the views' path back to the activity.
         */
        protected void unbind(T target) {
            target.mNormalPanel = null;
            target.mHeader = null;
            target.mName = null;
            target.mPageNullOrErrorView = null;
            target.mPullToRefreshExpandableListView = null;
            target.mAbnormalPanel = null;
            target.mLogoImageView = null;
            target.mErrorTextView = null;
            nextStepView.setOnClickListener(null);
            target.mNextStepTextView = null;
            switcherView.setOnClickListener(null);
        }


    }
}

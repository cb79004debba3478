/*
 * Looks up the four views of SignDateActivity by id, assigns them to its fields, and returns an
 * unbinder that sets those fields back to null.
 */
package com.health.patient.signhistory.v.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.squareup.timessquare.CalendarPickerView;
import com.galberex.center.R;

public class SignDateActivity$$ViewBinder<T extends com.health.patient.signhistory.v.activity.SignDateActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the field name is passed along to label the failure if the id is missing
    // from the layout, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.sign_title, "field 'mSignTitle'");
    target.mSignTitle = finder.castView(view, R.id.sign_title, "field 'mSignTitle'");
    view = finder.findRequiredView(source, R.id.sign, "field 'mCalendarPickerView'");
    target.mCalendarPickerView = finder.castView(view, R.id.sign, "field 'mCalendarPickerView'");
    view = finder.findRequiredView(source, R.id.front_month, "field 'mFrontMonth'");
    target.mFrontMonth = finder.castView(view, R.id.front_month, "field 'mFrontMonth'");
    view = finder.findRequiredView(source, R.id.back_month, "field 'mBackMonth'");
    target.mBackMonth = finder.castView(view, R.id.back_month, "field 'mBackMonth'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.signhistory.v.activity.SignDateActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is cleared after the first unbind, so a second call throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSignTitle = null;
      target.mCalendarPickerView = null;
      target.mFrontMonth = null;
      target.mBackMonth = null;
    }
  }
}

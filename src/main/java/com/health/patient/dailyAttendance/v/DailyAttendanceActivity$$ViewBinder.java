/*
 * Wires the four text views of a DailyAttendanceActivity to its fields through ButterKnife and
 * returns an unbinder that clears them again. bind looks up each view by id in the source, casts
 * it and assigns it to the target. The returned InnerUnbinder later nulls the same four fields, so
 * the two lists must stay in step whenever a binding is added or removed.
 */
package com.health.patient.dailyAttendance.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DailyAttendanceActivity$$ViewBinder<T extends DailyAttendanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the source, so
    // a layout lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.sign_date, "field 'mSignDate'");
    target.mSignDate = finder.castView(view, R.id.sign_date, "field 'mSignDate'");
    view = finder.findRequiredView(source, R.id.sign_week_number, "field 'mSignWeekNumber'");
    target.mSignWeekNumber = finder.castView(view, R.id.sign_week_number, "field 'mSignWeekNumber'");
    view = finder.findRequiredView(source, R.id.sign_month_number, "field 'mSignMonthNumber'");
    target.mSignMonthNumber = finder.castView(view, R.id.sign_month_number, "field 'mSignMonthNumber'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DailyAttendanceActivity> implements Unbinder {
    private T target;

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
      target.mSignDate = null;
      target.mSignWeekNumber = null;
      target.mSignMonthNumber = null;
      target.mClose = null;
    }
  }
}

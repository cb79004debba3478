/*
 * Binds four views of a DoctorListTabActivity by id and clears them again. bind looks up each
 * required view in the source, casts it to the field's type, assigns it to the target and returns
 * an unbinder holding that target. Calling unbind on that unbinder nulls the same four fields, and
 * a second call throws because the held target is already null.
 */
package com.health.patient.mydoctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DoctorListTabActivity$$ViewBinder<T extends com.health.patient.mydoctor.DoctorListTabActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description naming the field, so a missing view is reported against the
    // field it was meant for; the view pager id comes from a different R class than the other
    // three.
    view = finder.findRequiredView(source, R.id.department_panel, "field 'mDepartmentPanel'");
    target.mDepartmentPanel = finder.castView(view, R.id.department_panel, "field 'mDepartmentPanel'");
    view = finder.findRequiredView(source, com.health.im.R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, com.health.im.R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.span_line, "field 'mSpanLine'");
    target.mSpanLine = finder.castView(view, R.id.span_line, "field 'mSpanLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.mydoctor.DoctorListTabActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as a one-shot flag: it is null after the first unbind, so a
      // repeated call fails here instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields cleared here must match those assigned in bind.
     */
    protected void unbind(T target) {
      target.mDepartmentPanel = null;
      target.mViewPager = null;
      target.mTabLayout = null;
      target.mSpanLine = null;
    }
  }
}

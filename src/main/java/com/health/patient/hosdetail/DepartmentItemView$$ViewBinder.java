/*
 * Binds the five view fields of a DepartmentItemView to views found by resource id under source,
 * and returns an Unbinder that nulls the same five fields. Each lookup uses findRequiredView, so a
 * layout missing any of these ids makes the bind throw instead of leaving a field null. The quoted
 * field name is only the label used in that error.
 */
package com.health.patient.hosdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DepartmentItemView$$ViewBinder<T extends DepartmentItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.hos_content_rl, "field 'hos_content_rl'");
    target.hos_content_rl = finder.castView(view, R.id.hos_content_rl, "field 'hos_content_rl'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.department_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.department_line, "field 'department_line'");
    target.department_line = finder.castView(view, R.id.department_line, "field 'department_line'");
    // bottom_line's id is looked up in the com.health.im resource class rather than this package's
    // R.
    view = finder.findRequiredView(source, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = finder.castView(view, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.hos_content_rl = null;
      target.tvTitle = null;
      target.alpha = null;
      target.department_line = null;
      target.bottom_line = null;
    }
  }
}

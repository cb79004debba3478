/*
 * Binds the icon and name views inside a SpecialDepartmentGridItemView to its fields through
 * ButterKnife and returns an unbinder that nulls both fields again. The ids bound in bind and the
 * fields cleared in unbind must match.
 */
package com.health.patient.departmentlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class SpecialDepartmentGridItemView$$ViewBinder<T extends SpecialDepartmentGridItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.department_icon, "field 'mDepartmentIconView'");
    target.mDepartmentIconView = finder.castView(view, R.id.department_icon, "field 'mDepartmentIconView'");
    view = finder.findRequiredView(source, R.id.department_name, "field 'mDepartmentNameView'");
    target.mDepartmentNameView = finder.castView(view, R.id.department_name, "field 'mDepartmentNameView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecialDepartmentGridItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target marks the unbinder as used, so a second unbind throws instead of touching
      // the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDepartmentIconView = null;
      target.mDepartmentNameView = null;
    }
  }
}

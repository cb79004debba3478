/*
 * Binds six child views of a DepartmentItemView2 by resource id into its fields and returns an
 * unbinder that later clears those fields. bind looks up each view in the source, casts it to the
 * field's type and stores it on the target. The returned InnerUnbinder holds the target until
 * unbind is called once.
 */
package com.health.patient.taborder2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DepartmentItemView2$$ViewBinder<T extends DepartmentItemView2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so the inflated
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.department_line, "field 'department_line'");
    target.department_line = finder.castView(view, R.id.department_line, "field 'department_line'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.department_title, "field 'tvTitle'");
    // This id comes from a different module's R class than the others, so that module's layout
    // resources must supply it.
    view = finder.findRequiredView(source, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = finder.castView(view, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    view = finder.findRequiredView(source, R.id.icon_arrow_right, "field 'icon_arrow_right'");
    target.icon_arrow_right = finder.castView(view, R.id.icon_arrow_right, "field 'icon_arrow_right'");
    view = finder.findRequiredView(source, R.id.hos_content_rl, "field 'hos_content_rl'");
    // The field is declared as a plain View, so no cast is needed.
    target.hos_content_rl = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentItemView2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call nulls all six fields and drops the target. Any later call finds target null
     * and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear extra bindings, calling super to keep these six
     * cleared.
     */
    protected void unbind(T target) {
      target.alpha = null;
      target.department_line = null;
      target.tvTitle = null;
      target.bottom_line = null;
      target.icon_arrow_right = null;
      target.hos_content_rl = null;
    }
  }
}

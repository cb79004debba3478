/*
 * Binds the special-department screen's list view and page status view into the activity, and
 * clears them on unbind.
 */
package com.health.patient.departmentlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

public class SpecialDepartmentActivity$$ViewBinder<T extends SpecialDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through createUnbinder, so a subclass binder can return its own
    // unbinder with more fields to clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in the layout, or bind fails.
    view = finder.findRequiredView(source, com.xbcx.library.R.id.material_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.xbcx.library.R.id.material_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecialDepartmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass unbinder can override this to clear more fields besides these two.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}

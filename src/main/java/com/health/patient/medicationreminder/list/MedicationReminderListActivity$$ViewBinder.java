/*
 * Binds the list activity's page status view into its pageNullOrErrorView field and returns an
 * unbinder that clears that field again. bind looks the view up by id, fails if it is missing, and
 * casts it to the field's type. The unbinder holds the target only until unbind, and a second
 * unbind throws.
 */
package com.health.patient.medicationreminder.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

public class MedicationReminderListActivity$$ViewBinder<T extends com.health.patient.medicationreminder.list.MedicationReminderListActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageNullOrErrorView'");
    target.pageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageNullOrErrorView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.medicationreminder.list.MedicationReminderListActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pageNullOrErrorView = null;
    }
  }
}

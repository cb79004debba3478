/*
 * Binds the fragment's two department list views by resource ID and hands back an unbinder that
 * clears them. bind looks up each required view, casts it and stores it in the target's field. The
 * returned InnerUnbinder keeps the target until unbind is called, which nulls both fields once and
 * throws on any second call.
 */
package com.health.patient.taborder2;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DepartmentListAbstractFragment2$$ViewBinder<T extends DepartmentListAbstractFragment2> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the ID is absent, so the fragment's layout must contain both list
   * IDs; the quoted field names are only used in that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.department_main_list, "field 'mMainListView'");
    target.mMainListView = finder.castView(view, R.id.department_main_list, "field 'mMainListView'");
    view = finder.findRequiredView(source, R.id.department_sub_list, "field 'mSubListView'");
    target.mSubListView = finder.castView(view, R.id.department_sub_list, "field 'mSubListView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentListAbstractFragment2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran; the second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected and marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.mMainListView = null;
      target.mSubListView = null;
    }
  }
}

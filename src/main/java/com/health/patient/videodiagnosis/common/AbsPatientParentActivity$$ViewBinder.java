/*
 * ButterKnife binder for the base screen: it looks up the status view as optional, so a layout
 * without it binds with a null field. Subclass binders call this bind and extend the unbinder
 * returned by createUnbinder.
 */
package com.health.patient.videodiagnosis.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;

/**
 * Binds the optional page status view of the base screen; subclass binders add their own views
 * through createUnbinder.
 */
public class AbsPatientParentActivity$$ViewBinder<T extends AbsPatientParentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findOptionalView(source, com.seldafen.R.id.page_status_view);
    // A view with that id but of another type is also treated as absent rather than failing on a
    // cast.
    target.pageNullOrErrorView = view instanceof PageNullOrErrorView ? (PageNullOrErrorView) view : null;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AbsPatientParentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error; clearing target after unbind makes that detectable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pageNullOrErrorView = null;
    }
  }
}

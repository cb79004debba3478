/*
 * ButterKnife binder for the paged fragment: it creates the unbinder through an overridable
 * factory, then requires the list and status views from the layout and fails if either is missing.
 * The unbinder clears the bound fields and the RecyclerView taken in initView.
 */
package com.health.patient.videodiagnosis.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the pull-to-refresh list and the page status view of the paged fragment; subclass binders
 * add their own views through createUnbinder.
 */
public class AbsPatientPagingLoadBaseFragment$$ViewBinder<T extends AbsPatientPagingLoadBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first, so a subclass's createUnbinder can return its own type that also
    // clears the fields it adds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    target.pullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AbsPatientPagingLoadBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently clearing nothing; the fragment drops its
      // reference after unbinding to avoid this.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pullToRefreshRecyclerView = null;
      target.recyclerView = null;
      target.pageEmptyOrErrorView = null;
    }
  }
}

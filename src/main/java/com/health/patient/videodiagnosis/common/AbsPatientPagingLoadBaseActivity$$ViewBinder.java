/*
 * ButterKnife binder that first lets the parent binder bind its views and create the unbinder,
 * then requires the pull-to-refresh list and the status view from the layout. The parent's bind
 * calls createUnbinder, so overriding it here makes one unbinder clear the fields of both levels.
 */
package com.health.patient.videodiagnosis.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galberex.center.R;

/**
 * Binds the pull-to-refresh list and the page status view of the paged screen on top of the
 * parent binder.
 */
public class AbsPatientPagingLoadBaseActivity$$ViewBinder<T extends AbsPatientPagingLoadBaseActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the parent's bind calls createUnbinder below, which returns this
    // class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    target.pullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AbsPatientPagingLoadBaseActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.pullToRefreshRecyclerView = null;
      // recyclerView is not bound here but set in initView; it is cleared too, so no view
      // reference outlives the unbind.
      target.recyclerView = null;
      target.pageEmptyOrErrorView = null;
    }
  }
}

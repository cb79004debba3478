/*
 * Finds the consultation screen's two views in the source and stores them in the activity's
 * fields; unbinding sets them back to null.
 */
package com.health.patient.consultation.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the pull-to-refresh doctor list and the page status view of the consultation screen.
 */
public class ConsultationActivity$$ViewBinder<T extends ConsultationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made directly, with no createUnbinder hook for a subclass to override.
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    View view;
    // findRequiredView fails at bind time when the layout lacks the id. The list id and the status
    // view id come from two different resource classes.
    view = finder.findRequiredView(source, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends ConsultationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
      target = null;
    }
  }
}

/*
 * Adds one binding to the paged-list base binder. After the base class binds its views, the
 * required page_status_view is found in the source and stored in pageEmptyOrErrorView. Because
 * findRequiredView is used, a missing view fails at bind time. Unbinding clears the base fields
 * first, then this one.
 */
package com.health.patient.steps.records;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder;
import com.seldafen.R;

/**
 * Binds the screen's own page status view on top of the paged-list binder.
 */
public class StepHistoryRecordsActivity$$ViewBinder<T extends StepHistoryRecordsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // The override makes the unbinder also clear pageEmptyOrErrorView when the screen is unbound.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StepHistoryRecordsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.pageEmptyOrErrorView = null;
    }
  }
}

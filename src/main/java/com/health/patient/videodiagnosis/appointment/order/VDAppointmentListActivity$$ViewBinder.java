/*
 * Binds pageEmptyOrErrorView to page_status_view after the paged parent's own bindings, and clears
 * it again on unbind.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder;

/**
 * Adds this screen's page status view on top of the paged-screen binder.
 */
public class VDAppointmentListActivity$$ViewBinder<T extends VDAppointmentListActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // super.bind creates the unbinder through the createUnbinder override below, so it is this
    // class's InnerUnbinder and the cast succeeds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The id is taken by full name from a different R class than the one the other binders use.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VDAppointmentListActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are cleared first, then this screen's status view.
      super.unbind(target);
      target.pageEmptyOrErrorView = null;
    }
  }
}

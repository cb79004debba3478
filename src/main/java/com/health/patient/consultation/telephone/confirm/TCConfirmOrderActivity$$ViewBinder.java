/*
 * Binds the activity's recycler view on top of the views its parent screen's binder already binds,
 * and on unbind clears it after the parent's fields.
 */
package com.health.patient.consultation.telephone.confirm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.health.im.R;

public class TCConfirmOrderActivity$$ViewBinder<T extends TCConfirmOrderActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs the parent's bind to return the unbinder made by createUnbinder, which is
    // overridden below to give this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TCConfirmOrderActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.recyclerView = null;
    }
  }
}

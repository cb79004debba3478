/*
 * Binds the list and content views of FillInConditionActivity from its layout after the parent
 * binder binds its own fields. The unbinder created here clears them again on unbind.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.health.im.R;

public class FillInConditionActivity$$ViewBinder<T extends FillInConditionActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its fields first, and its unbinder is cast to this class's InnerUnbinder so
    // that unbinding also clears the fields below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the layout lacks the id and names the field in its message; the
    // id main_view binds to recyclerView.
    view = finder.findRequiredView(source, R.id.main_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.main_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FillInConditionActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent clears its fields first, then this class's two view references are dropped.
      super.unbind(target);
      target.recyclerView = null;
      target.contentView = null;
    }
  }
}

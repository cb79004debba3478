/*
 * Binds and unbinds the two extra views of the hospital-number fragment, on top of the views the
 * parent binder handles. bind first lets the parent binder attach its views, then looks up the
 * variable item layout and the span line and assigns them to the target. The matching unbinder
 * calls the parent unbind before nulling those two fields.
 */
package com.health.patient.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galberex.center.R;

// Generated code from Butter Knife.
@SuppressWarnings("unchecked")
public class QueryInfoByHospitalNumberFragment$$ViewBinder<T extends com.health.patient.query.QueryInfoByHospitalNumberFragment> extends com.health.patient.query.AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T> {
  /**
   * Overriding this makes super.bind build this subclass's unbinder, which is why the cast in bind
   * succeeds.
   */
  @Override protected QueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder unbinder = (QueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.variable_item_layout, "field 'mVariableItemLayout'");
    target.mVariableItemLayout = view;
    view = finder.findRequiredView(source, R.id.span_line, "field 'mSpanLineView'");
    target.mSpanLineView = view;
    return unbinder;
  }

  protected static class InnerUnbinder<T extends com.health.patient.query.QueryInfoByHospitalNumberFragment> extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mVariableItemLayout = null;
      target.mSpanLineView = null;
    }
  }
}

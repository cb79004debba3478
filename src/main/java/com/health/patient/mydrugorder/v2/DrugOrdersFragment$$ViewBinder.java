/*
 * Finds the fragment's bottom button layout and pay-for-others text view in a view hierarchy and
 * stores them in the fragment's fields, after the base binder has bound its own fields. The
 * matching unbinder first lets the base unbinder clear the base fields, then clears these two.
 * Binding and clearing therefore follow the same path through the superclass chain.
 */
package com.health.patient.mydrugorder.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class DrugOrdersFragment$$ViewBinder<T extends DrugOrdersFragment> extends DrugOrdersBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder does the shared binding, and its result is cast to this class's
    // InnerUnbinder. findRequiredView and castView take the quoted field description, which
    // ButterKnife uses in its error message when a view is absent.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
    target.bottomBtnLayout = finder.castView(view, R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
    view = finder.findRequiredView(source, R.id.pay_orders_for_others_view, "field 'payForOthersView'");
    target.payForOthersView = finder.castView(view, R.id.pay_orders_for_others_view, "field 'payForOthersView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DrugOrdersFragment> extends DrugOrdersBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // The fields are nulled after super.unbind, so the fragment stops holding these views once
      // unbinding runs.
      target.bottomBtnLayout = null;
      target.payForOthersView = null;
    }
  }
}

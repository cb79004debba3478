/*
 * Extends the base paging fragment binder by also binding the page status container to
 * pageStatusLayout and clearing that field on unbind. bind lets the parent bind its own views
 * first, then adds this one. createUnbinder is overridden so that the parent's bind builds this
 * subclass's unbinder, which is what makes the cast of its result hold.
 */
package com.health.patient.membership.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseFragment$$ViewBinder;
import com.galberex.center.R;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class MembershipBillFragment$$ViewBinder<T extends MembershipBillFragment>
        extends AbsPatientPagingLoadBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.page_empty_or_error_layout, "field 'pageStatusLayout'");
    target.pageStatusLayout = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MembershipBillFragment>
          extends AbsPatientPagingLoadBaseFragment$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are cleared first, then this subclass's own field.
      super.unbind(target);

      target.pageStatusLayout = null;
    }
  }
}

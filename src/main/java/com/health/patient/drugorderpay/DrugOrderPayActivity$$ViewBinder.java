/*
 * Binds six views of the drug order payment screen into the activity's fields and later clears
 * them. bind looks up each id in source with findRequiredView, which requires the view to exist.
 * It casts each view to its field's type, assigns it, and returns an unbinder that holds the
 * target. The unbinder's unbind nulls the same six fields and then drops the target, so calling it
 * a second time throws IllegalStateException. Any field added to the activity needs a lookup in
 * bind and a matching null assignment in unbind.
 */
package com.health.patient.drugorderpay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class DrugOrderPayActivity$$ViewBinder<T extends DrugOrderPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target while the fields
    // are being assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    target.mPromptTV = finder.castView(view, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTV'");
    target.mAmountTV = finder.castView(view, R.id.tv_amount, "field 'mAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = finder.castView(view, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = finder.castView(view, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = finder.castView(view, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    return unbinder;
  }

  /**
   * Because this method is protected, a subclass can override it to return an unbinder that also
   * clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails fast on a second unbind. The target is set to null only after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPromptTV = null;
      target.mAmountTV = null;
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
      target.mPayBtn = null;
    }
  }
}

/*
 * Binds PaymentItemView's title and content TextViews by id and clears them on unbind. bind looks
 * up each required view in the source, casts it into the target's field and returns an unbinder
 * holding the target. unbind nulls both fields and the held target, so a second call throws
 * IllegalStateException.
 */
package com.health.patient.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

@SuppressWarnings("unchecked")
public class PaymentItemView$$ViewBinder<T extends PaymentItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is what the finder reports if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.payment_title, "field 'mPaymentTitleTextView'");
    target.mPaymentTitleTextView = finder.castView(view, R.id.payment_title, "field 'mPaymentTitleTextView'");
    view = finder.findRequiredView(source, R.id.payment_content, "field 'mPaymentContentTextView'");
    target.mPaymentContentTextView = finder.castView(view, R.id.payment_content, "field 'mPaymentContentTextView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPaymentTitleTextView = null;
      target.mPaymentContentTextView = null;
    }
  }
}

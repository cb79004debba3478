/*
 * Binds the key and value TextViews of a ReceiptNotPrintItemView through a Butter Knife Finder.
 * bind finds each required view by id, casts it into the target's field and returns an
 * InnerUnbinder holding the target. unbind clears both fields and drops the target, so calling
 * unbind a second time throws IllegalStateException. Subclasses can override createUnbinder or
 * unbind(T) to clear more.
 */
package com.health.patient.invoice.v;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class ReceiptNotPrintItemView$$ViewBinder<T extends ReceiptNotPrintItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.key, "field 'mKeyTextView'");
    target.mKeyTextView = finder.castView(view, R.id.key, "field 'mKeyTextView'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValueTextView'");
    target.mValueTextView = finder.castView(view, R.id.value, "field 'mValueTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReceiptNotPrintItemView> implements Unbinder {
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
      target.mKeyTextView = null;
      target.mValueTextView = null;
    }
  }
}

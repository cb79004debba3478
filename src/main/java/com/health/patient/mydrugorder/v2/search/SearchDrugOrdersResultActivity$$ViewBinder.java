/*
 * Binds the result screen's name and mobile text views and returns an InnerUnbinder that nulls
 * both fields again. A missing id or a wrong view type makes bind fail.
 */
package com.health.patient.mydrugorder.v2.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class SearchDrugOrdersResultActivity$$ViewBinder<T extends SearchDrugOrdersResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Returned only after both views are found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = (TextView) finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobileTextView'");
    target.mobileTextView = (TextView) finder.castView(view, R.id.mobile, "field 'mobileTextView'");
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchDrugOrdersResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nameTextView = null;
      target.mobileTextView = null;
    }
  }
}

/*
 * Binds the query fragment's hospital-number input, variable item title and value, and action
 * button through ButterKnife. Debounced button clicks are routed to onButtonClick. The returned
 * unbinder nulls those four fields and removes the button's listener, keeping the button's raw
 * view for that purpose. Every id is looked up with findRequiredView, so each subclass layout from
 * getMainLayoutResId must contain all four.
 */
package com.health.patient.query;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T extends AbstractQueryInfoByHospitalNumberFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.hospital_number_value, "field 'mHospitalNumberValueEditText'");
    target.mHospitalNumberValueEditText = finder.castView(view, R.id.hospital_number_value, "field 'mHospitalNumberValueEditText'");
    view = finder.findRequiredView(source, R.id.variable_item_title, "field 'mVariableItemTitleView'");
    target.mVariableItemTitleView = finder.castView(view, R.id.variable_item_title, "field 'mVariableItemTitleView'");
    view = finder.findRequiredView(source, R.id.variable_item_value, "field 'mVariableItemValueEditText'");
    target.mVariableItemValueEditText = finder.castView(view, R.id.variable_item_value, "field 'mVariableItemValueEditText'");
    view = finder.findRequiredView(source, R.id.button_view, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, R.id.button_view, "field 'mButton'");
    // Kept so unbind can detach the listener from the view itself, not through the target's field.
    unbinder.buttonView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AbstractQueryInfoByHospitalNumberFragment> implements Unbinder {
    private T target;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbind may run only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHospitalNumberValueEditText = null;
      target.mVariableItemTitleView = null;
      target.mVariableItemValueEditText = null;

      // The listener is removed before mButton is nulled, so the button no longer calls into the
      // fragment.
      buttonView.setOnClickListener(null);
      target.mButton = null;
    }
  }
}

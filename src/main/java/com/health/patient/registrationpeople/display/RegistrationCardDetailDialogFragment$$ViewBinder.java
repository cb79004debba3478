/*
 * Binds the card detail dialog's views and its close action. bind looks up four required views by
 * id, casts them to the target's field types and assigns them. It also routes debounced clicks on
 * the close button to onCancelBtnClicked. The returned unbinder keeps the target and the close
 * button; unbinding nulls the four fields and removes the listener. A second unbind call throws
 * because the target has already been cleared.
 */
package com.health.patient.registrationpeople.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class RegistrationCardDetailDialogFragment$$ViewBinder<T extends RegistrationCardDetailDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Built through createUnbinder so a subclass binder can supply an unbinder that holds extra
    // views.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // Each lookup throws if the id is missing from the layout, and castView checks the view
    // against the field type; the description text names the field in those errors.
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumberView'");
    target.mCardNumberView = finder.castView(view, R.id.card_number, "field 'mCardNumberView'");
    view = finder.findRequiredView(source, com.health.im.R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, com.health.im.R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCancelBtnClicked'");
    // Kept so unbind can detach the click listener later.
    unbinder.closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardDetailDialogFragment> implements Unbinder {
    private T target;

    View closeBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a repeated call fail here instead of running
      // the cleanup twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBarCodeView = null;
      target.mNameView = null;
      target.mCardNumberView = null;
      target.mPhoneView = null;

      // closeBtnView is set only in bind, so this expects bind to have run first.
      closeBtnView.setOnClickListener(null);
    }
  }
}

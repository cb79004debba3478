/*
 * Extends the base fragment's binder for DeleteRegistrationPeopleFragment. After the base
 * bindings, it puts a debounced listener on the view with id button that calls onCancelBtnClicked.
 * Its InnerUnbinder keeps that view, so unbind can clear the listener after the base unbind has
 * run.
 */
package com.health.patient.registrationpeople.delete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class DeleteRegistrationPeopleFragment$$ViewBinder<T extends DeleteRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects super.bind to return the unbinder made by createUnbinder, which is
    // overridden below to give this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeleteRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View buttonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      buttonView.setOnClickListener(null);
    }
  }
}

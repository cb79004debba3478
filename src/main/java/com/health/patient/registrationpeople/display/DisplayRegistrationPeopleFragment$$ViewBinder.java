/*
 * Adds the add-card button binding for DisplayRegistrationPeopleFragment on top of the bindings
 * the base binder makes. bind lets the base bind first and reuses the unbinder it returns. It then
 * finds the required button, stores it in that unbinder and routes debounced clicks to
 * onAddBtnClicked. createUnbinder is overridden so the unbinder can hold the button, and unbind
 * removes its click listener after the base cleanup.
 */
package com.health.patient.registrationpeople.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class DisplayRegistrationPeopleFragment$$ViewBinder<T extends DisplayRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast works only if the base bind builds its unbinder through createUnbinder, which is
    // overridden below to return this subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Throws when the layout has no R.id.button; the description names the bound method in that
    // error.
    view = finder.findRequiredView(source, R.id.button, "method 'onAddBtnClicked'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DisplayRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View buttonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // buttonView is assigned only in bind, so unbind expects bind to have run.
      buttonView.setOnClickListener(null);
    }
  }
}

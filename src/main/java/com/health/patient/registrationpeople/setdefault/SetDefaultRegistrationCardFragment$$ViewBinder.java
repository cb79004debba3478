/*
 * Adds the fragment's cancel button to the bindings of the base fragment's binder. After the base
 * binds its own views, the view with id button gets a debounced click that calls
 * onCancelBtnClicked on the fragment. The inner unbinder keeps that view, so unbinding can drop
 * its listener after the base unbinding has run.
 */
package com.health.patient.registrationpeople.setdefault;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

/**
 * 修改默认就诊卡
 */
public class SetDefaultRegistrationCardFragment$$ViewBinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the unbinder built by the createUnbinder
    // override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View button;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      button.setOnClickListener(null);
    }
  }
}

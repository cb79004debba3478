/*
 * Connects the fragment's add button (R.id.button) to onAddBtnClicked on top of the base
 * fragment's bindings. It keeps the button in its unbinder so unbinding can detach the click
 * listener again.
 */
package com.health.patient.registrationpeople.selectcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class SelectRegistrationCardsFragment$$ViewBinder<T extends SelectRegistrationCardsFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base-class bindings are made first. The cast expects the returned unbinder to be this
    // class's InnerUnbinder, which createUnbinder below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails instead of returning null when the layout has no R.id.button. The
    // text names the bound method for that error message.
    view = finder.findRequiredView(source, R.id.button, "method 'onAddBtnClicked'");
    unbinder.addButton = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so rapid taps reach onAddBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectRegistrationCardsFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View addButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // Clearing the listener removes the anonymous listener's reference to target, so the button
      // no longer calls into an unbound fragment.
      addButton.setOnClickListener(null);
    }
  }
}

/*
 * Connects QueryInfoByRegistrationPeopleFragment to its layout. bind looks up the patient name
 * view and the button, assigns both to the target, and installs debounced click listeners that
 * call onButtonClick and onSelectRegistrationPeopleViewClick. The clicked views are kept in the
 * unbinder, which later nulls the fields and removes those listeners.
 */
package com.health.patient.query;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

// Generated code from Butter Knife.
@SuppressWarnings("unchecked")
public class QueryInfoByRegistrationPeopleFragment$$ViewBinder<T extends com.health.patient.query.QueryInfoByRegistrationPeopleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QueryInfoByRegistrationPeopleFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.patient, "field 'mPatientNameView'");
    // castView converts the found view to the field's TextView type and uses the description to
    // report a mismatch.
    target.mPatientNameView = finder.castView(view, R.id.patient, "field 'mPatientNameView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.button_view, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, com.galberex.center.R.id.button_view, "field 'mButton'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
    // The input panel has no field; it is looked up only to attach its click handler, and it is
    // kept for unbinding.
    view = finder.findRequiredView(source, com.galberex.center.R.id.input_panel, "method 'onSelectRegistrationPeopleViewClick'");
    unbinder.inputPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectRegistrationPeopleViewClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type from this factory.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.query.QueryInfoByRegistrationPeopleFragment> implements Unbinder {
    private T target;

    View buttonView;

    View inputPanelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPatientNameView = null;
      target.mButton = null;

      // Removing the listeners means the views no longer hold the anonymous handlers that
      // reference the fragment.
      buttonView.setOnClickListener(null);
      inputPanelView.setOnClickListener(null);
    }
  }
}

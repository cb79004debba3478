/*
 * Binds MedicalFootprintActivity's three count TextViews and its two click handlers, then returns
 * an unbinder that undoes them. bind looks up each id in the source and fails with the quoted
 * field or method description if the view is missing. It casts each view into its field and gives
 * the ignore and see views listeners that call onIgnoreClick and onSeeClick. InnerUnbinder keeps
 * those two views so their listeners can be cleared; it allows only one unbind.
 */
package com.health.patient.medicalfootprint.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MedicalFootprintActivity$$ViewBinder<T extends MedicalFootprintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
    view = finder.findRequiredView(source, R.id.inspect, "field 'mInspect'");
    target.mInspect = finder.castView(view, R.id.inspect, "field 'mInspect'");
    view = finder.findRequiredView(source, R.id.criterion, "field 'mCriterion'");
    target.mCriterion = finder.castView(view, R.id.criterion, "field 'mCriterion'");
    view = finder.findRequiredView(source, R.id.ignore, "method 'onIgnoreClick'");
    // Kept so unbind can remove this listener.
    unbinder.ignoreView = view;
    // A debouncing listener drops further clicks until its re-enable post runs, so a quick double
    // tap calls onIgnoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIgnoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.see, "method 'onSeeClick'");
    unbinder.seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MedicalFootprintActivity> implements Unbinder {
    private T target;

    View ignoreView;

    View seeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws; target is cleared only after the bindings are undone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRegister = null;
      target.mInspect = null;
      target.mCriterion = null;
      // Only the two click views lose listeners; the three text fields are set to null instead.
      ignoreView.setOnClickListener(null);
      seeView.setOnClickListener(null);
    }
  }
}

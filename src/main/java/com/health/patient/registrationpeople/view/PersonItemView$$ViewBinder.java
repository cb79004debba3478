/*
 * Binds PersonItemView's five required child views by id. Each lookup finds the view in the source
 * and casts it into the matching field. The returned unbinder nulls those fields once, and a
 * second unbind throws.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * PersonItemView.BindView
 */
public class PersonItemView$$ViewBinder<T extends PersonItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    // castView fails if the found view is not of the field's type, for example an ImageView found
    // for name.
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationship'");
    target.relationship = finder.castView(view, R.id.relationship, "field 'relationship'");
    view = finder.findRequiredView(source, R.id.identification, "field 'identification'");
    target.identification = finder.castView(view, R.id.identification, "field 'identification'");
    view = finder.findRequiredView(source, R.id.rebind, "field 'rebind'");
    target.rebind = finder.castView(view, R.id.rebind, "field 'rebind'");
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes the next unbind hit the IllegalStateException above instead of
      // nulling the fields a second time.
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.relationship = null;
      target.identification = null;
      target.rebind = null;
      target.icon_selected=null;
    }
  }
}

/*
 * Binds mPromptView of a FindBillByVisitingCardFragment to the required prompt_text_view found
 * under source, and returns an Unbinder that sets that field back to null. A missing id makes
 * findRequiredView throw rather than leave the field unset.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class FindBillByVisitingCardFragment$$ViewBinder<T extends FindBillByVisitingCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.prompt_text_view, "field 'mPromptView'");
    target.mPromptView = finder.castView(view, R.id.prompt_text_view, "field 'mPromptView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindBillByVisitingCardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind runs once per binding; a second call throws because target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPromptView = null;
    }
  }
}

/*
 * Binds mPullToRefreshRecycleView and promptView of a HosDetailV3Activity to required views found
 * under source, and returns an Unbinder that nulls both fields. A missing id makes
 * findRequiredView throw instead of leaving a field null.
 */
package com.health.patient.hosdetail.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class HosDetailV3Activity$$ViewBinder<T extends HosDetailV3Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    // promptView's id is taken from another module's resource class, not from this package's R.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HosDetailV3Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.promptView = null;
    }
  }
}

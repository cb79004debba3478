/*
 * Finds three views of RecyclerSummaryActivity by resource id, stores them in its fields and
 * returns an Unbinder that clears them. The ids come from two different R classes.
 * findRequiredView fails when an id is absent from the layout, and the quoted field text is used
 * in that error. The binder must run before the activity reads these fields, and the fields are
 * null again after unbind().
 */
package com.health.patient.tabsummary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecyclerSummaryActivity$$ViewBinder<T extends com.health.patient.tabsummary.RecyclerSummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.main_page_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, com.galberex.center.R.id.main_page_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, com.xbcx.library.R.id.no_network_prompt, "field 'mNetworkPromptLayout'");
    // Stored as a plain View without a cast, so any view type with this id is accepted.
    target.mNetworkPromptLayout = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, com.galberex.center.R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.tabsummary.RecyclerSummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the reference also marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleView = null;
      target.mNetworkPromptLayout = null;
      target.mPullToRefreshRecycleView = null;
    }
  }
}

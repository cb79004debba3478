/*
 * Connects VideoDiagnosisWaitingRoomActivity's two view fields to views in its layout and later
 * clears them. bind finds each required view by id, casts it and assigns it to the activity. The
 * returned unbinder sets both fields back to null.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class VideoDiagnosisWaitingRoomActivity$$ViewBinder<T extends com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.material_listview, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = (PullToRefreshMaterialListView) finder.castView(view, com.galberex.center.R.id.material_listview, "field 'mPullToRefreshMaterialListView'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target is nulled after the first call, any second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPageNullOrErrorView = null;
      target.mPullToRefreshMaterialListView = null;
    }
  }
}

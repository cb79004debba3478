/*
 * Sets six view fields of a MyOrderActivity from its layout by id and later clears them. Every
 * lookup is required, so a missing id fails at bind time with a message naming the field, and
 * castView reports a view of the wrong type in the same way. The ids come from three resource
 * classes: the list and the null page from this app's, the status view, icon and title from
 * com.seldafen, and the content from com.galberex.center.
 */
package com.health.patient.myorder.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, R.id.null_page, "field 'mNullPage'");
    target.mNullPage = finder.castView(view, R.id.null_page, "field 'mNullPage'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    target.mNullPageIcon = finder.castView(view, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    view = finder.findRequiredView(source, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    target.mNullPageTitle = finder.castView(view, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.content, "field 'mNullPageContent'");
    target.mNullPageContent = finder.castView(view, com.galberex.center.R.id.content, "field 'mNullPageContent'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set, so the activity holds no views past the unbind.
     */
    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mNullPage = null;
      target.mPageNullOrErrorView = null;
      target.mNullPageIcon = null;
      target.mNullPageTitle = null;
      target.mNullPageContent = null;
    }
  }
}

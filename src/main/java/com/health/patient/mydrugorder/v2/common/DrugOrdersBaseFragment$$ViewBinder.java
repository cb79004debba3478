/*
 * Finds the three views that DrugOrdersBaseFragment marks with @BindView inside the given source,
 * stores them in the fragment's fields, and returns an unbinder that sets those fields back to
 * null. findRequiredView fails when an id is absent, and castView converts the view to the field's
 * type, so any layout used with this fragment must contain all three ids. The unbinder holds the
 * fragment only until unbind runs.
 */
package com.health.patient.mydrugorder.v2.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class DrugOrdersBaseFragment$$ViewBinder<T extends DrugOrdersBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Built through a protected factory so a subclass binder can return its own InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.drug_orders_view, "field 'drugOrdersView'");
    // The field is a plain View, so no cast is needed, unlike the other two fields.
    target.drugOrdersView = view;
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'pageNullOrErrorView'");
    target.pageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'pageNullOrErrorView'");
    view = finder.findRequiredView(source, com.health.im.R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    target.pullToRefreshRecyclerView = finder.castView(view, com.health.im.R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends DrugOrdersBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected and non-final, so a subclass can override it to clear more fields; the public
     * unbind stays final to keep the one-shot check.
     */
    protected void unbind(T target) {
      target.drugOrdersView = null;
      target.pageNullOrErrorView = null;
      target.pullToRefreshRecyclerView = null;
    }
  }
}

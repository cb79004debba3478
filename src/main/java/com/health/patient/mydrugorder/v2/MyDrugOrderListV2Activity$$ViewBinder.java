/*
 * Finds the activity's tab layout, view pager, content view and page status view in a view
 * hierarchy and returns an unbinder that clears all four fields. The first two ids come from
 * com.galberex.center.R and the last two from com.seldafen.R, matching the activity's own BindView
 * annotations.
 */
package com.health.patient.mydrugorder.v2;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class MyDrugOrderListV2Activity$$ViewBinder<T extends MyDrugOrderListV2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned only once all four fields are set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.drug_order_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.drug_order_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.drug_order_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.drug_order_view_pager, "field 'viewPager'");
    // These ids come from com.seldafen.R, which must match the R.id.content_layout and
    // R.id.page_status_view used in the activity.
    view = finder.findRequiredView(source, com.seldafen.R.id.content_layout, "field 'contentView'");
    // contentView is declared as a plain View, so no cast is needed.
    target.contentView = view;
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyDrugOrderListV2Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is protected, so a subclass can override it to clear more fields and call super
     * to clear these four.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.contentView = null;
      target.pageEmptyOrErrorView = null;
    }
  }
}

/*
 * Binds the membership bill screen's views into the activity's fields and connects the recharge
 * view's clicks to the activity's recharge method. It returns an unbinder that undoes both. bind
 * looks up each required view in the source by id, casts it to the field's type and stores it on
 * the target. The recharge view is also kept on the unbinder so that its click listener can be
 * removed later. The unbinder can be used only once: its target reference is cleared after the
 * first unbind, so a second call throws.
 */
package com.health.patient.membership.bill;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class MembershipBillActivity$$ViewBinder<T extends MembershipBillActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the inflated layout, and the quoted
    // description names the field in that failure; every lookup below follows the same
    // find-then-cast pair.
    view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
    target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // Some ids come from other modules' R classes; each must match the id used by the
    // corresponding @BindView in the activity, or the lookup fails.
    view = finder.findRequiredView(source, com.health.im.R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, com.health.im.R.id.balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.accumulated_recharge_tv, "field 'accumulatedRechargeTv'");
    target.accumulatedRechargeTv = finder.castView(view, R.id.accumulated_recharge_tv, "field 'accumulatedRechargeTv'");
    view = finder.findRequiredView(source, R.id.card_number_tv, "field 'cardNumberTv'");
    target.cardNumberTv = finder.castView(view, R.id.card_number_tv, "field 'cardNumberTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, com.health.im.R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, com.health.im.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, com.health.im.R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, com.seldafen.R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, com.seldafen.R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.balance_unit_tv, "field 'balanceUnitTv'");
    target.balanceUnitTv = finder.castView(view, R.id.balance_unit_tv, "field 'balanceUnitTv'");
    view = finder.findRequiredView(source, R.id.accumulated_recharge_unit_tv, "field 'accumulatedRechargeUnitTv'");
    target.accumulatedRechargeUnitTv = finder.castView(view, R.id.accumulated_recharge_unit_tv, "field 'accumulatedRechargeUnitTv'");
    view = finder.findRequiredView(source, R.id.recharge_tv, "method 'recharge'");
    // The recharge view is not a field on the activity, so the unbinder holds it to be able to
    // detach its listener in unbind.
    unbinder.rechargeView = view;
    // The click only forwards to recharge, which does its own empty card id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    return unbinder;
  }

  // This factory is overridable, so a subclass binder can return its own unbinder type without
  // rewriting bind.
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MembershipBillActivity> implements Unbinder {
    private T target;

    View rechargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes a repeated unbind fail loudly
      // instead of touching a stale activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field so the activity stops referencing its views, then removes the
     * recharge click listener so the view no longer calls back into the activity.
     */
    protected void unbind(T target) {
      target.systemTitle = null;
      target.nameTv = null;
      target.balanceTv = null;
      target.accumulatedRechargeTv = null;
      target.cardNumberTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.contentLayout = null;
      target.balanceUnitTv = null;
      target.accumulatedRechargeUnitTv = null;

      rechargeView.setOnClickListener(null);
    }
  }
}

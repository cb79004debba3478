/*
 * Wires a MembershipInfoView to its inflated layout: bind looks up each required child view by id,
 * stores it in the target's matching field, and attaches a click listener that forwards to the
 * target's handler method. Every view that got a listener is also kept in an InnerUnbinder, which
 * bind returns. Calling unbind on that object once removes those listeners and nulls the target's
 * view fields, so it has to follow bind and cannot be repeated.
 */
package com.health.patient.membership;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MembershipInfoView$$ViewBinder<T extends MembershipInfoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout' and method 'gotoLogin'");
    target.userNotLoggedInLayout = finder.castView(view, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout'");
    unbinder.userNotLoggedInView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a fast double tap calls gotoLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.addTreatmentCardLayout = finder.castView(view, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout'");
    unbinder.addTreatmentCardView = view;
    // Both this layout and the switch-card layout below route to addOrSelectTreatmentCard, so each
    // needs its own listener and its own unbinder field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    target.membershipInfoHasCardLayout = finder.castView(view, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    view = finder.findRequiredView(source, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    target.treatPeopleNameTv = finder.castView(view, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationshipTv'");
    target.relationshipTv = finder.castView(view, R.id.relationship, "field 'relationshipTv'");
    view = finder.findRequiredView(source, R.id.treatment_card_number, "field 'treatmentCardNumberTv' and method 'showTreatmentCardInfo'");
    target.treatmentCardNumberTv = finder.castView(view, R.id.treatment_card_number, "field 'treatmentCardNumberTv'");
    unbinder.treatmentCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.card_build_date, "field 'cardBuildDateTv'");
    target.cardBuildDateTv = finder.castView(view, R.id.card_build_date, "field 'cardBuildDateTv'");
    view = finder.findRequiredView(source, R.id.level_icon, "field 'levelIconIv'");
    target.levelIconIv = finder.castView(view, R.id.level_icon, "field 'levelIconIv'");
    view = finder.findRequiredView(source, R.id.level_description, "field 'levelDescriptionTv'");
    target.levelDescriptionTv = finder.castView(view, R.id.level_description, "field 'levelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    target.membershipCardBalanceTv = finder.castView(view, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    target.membershipCardBalanceUnitTv = finder.castView(view, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    view = finder.findRequiredView(source, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.switchTreatmentCardLayout = finder.castView(view, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout'");
    unbinder.switchTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_level_right_part_layout, "field 'membershipLevelRightPartLayout' and method 'gotoLevelDescription'");
    // The target field is declared as a plain View, so no cast is needed; the listener passes the
    // clicked view on because gotoLevelDescription reads its tag.
    target.membershipLevelRightPartLayout = view;
    unbinder.membershipLevelRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoLevelDescription(view);
      }
    });
    // This id and the next two bind only a click handler, with no field on the target, so the
    // unbinder is the only holder of these views.
    view = finder.findRequiredView(source, R.id.treatment_card_icon, "method 'showTreatmentCardInfo'");
    unbinder.treatmentCardIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_balance_layout, "method 'gotoMembershipBillActivity'");
    unbinder.membershipBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMembershipBillActivity();
      }
    });
    return unbinder;
  }

  /**
   * Because this is protected, a subclass of the binder can return its own InnerUnbinder subclass,
   * for instance one whose unbind(T) clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and each view that received a listener; bind fills the
   * package-private view fields in directly.
   */
  protected static class InnerUnbinder<T extends MembershipInfoView> implements Unbinder {
    private T target;

    View userNotLoggedInView;

    View addTreatmentCardView;

    View treatmentCardNumberView;

    View switchTreatmentCardView;

    View membershipLevelRightPartView;

    View treatmentCardIconView;

    View rechargeView;

    View membershipBalanceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against unbinding twice: target is nulled only after unbind(target) has run, so the
     * first call clears everything and any later call throws IllegalStateException instead of
     * touching fields that are already cleared.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears in the same order as bind: for each view with a listener the listener is removed from
     * the view held here and the matching target field is set to null. Views bound only for clicks
     * have no target field to clear. A subclass that overrides this should call super so these
     * listeners are still removed.
     */
    protected void unbind(T target) {
      userNotLoggedInView.setOnClickListener(null);
      target.userNotLoggedInLayout = null;
      addTreatmentCardView.setOnClickListener(null);
      target.addTreatmentCardLayout = null;
      target.membershipInfoHasCardLayout = null;
      target.treatPeopleNameTv = null;
      target.relationshipTv = null;
      treatmentCardNumberView.setOnClickListener(null);
      target.treatmentCardNumberTv = null;
      target.cardBuildDateTv = null;
      target.levelIconIv = null;
      target.levelDescriptionTv = null;
      target.membershipCardBalanceTv = null;
      target.membershipCardBalanceUnitTv = null;
      switchTreatmentCardView.setOnClickListener(null);
      target.switchTreatmentCardLayout = null;
      membershipLevelRightPartView.setOnClickListener(null);
      target.membershipLevelRightPartLayout = null;
      treatmentCardIconView.setOnClickListener(null);
      rechargeView.setOnClickListener(null);
      membershipBalanceView.setOnClickListener(null);
    }
  }
}

/*
 * Wires a MineActivityV2HeaderView to its layout for ButterKnife. bind looks up each required view
 * by id under source, casts it and stores it in the target's field, then attaches click listeners
 * that forward to the target's handler methods. Each view that gets a listener is also kept in an
 * InnerUnbinder, which bind returns. Calling unbind on that object removes those listeners and
 * nulls the target's view fields, and a second call throws. Views that have a field but no handler
 * are nulled but not remembered, since they have no listener to clear.
 */
package com.health.patient.membership;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MineActivityV2HeaderView$$ViewBinder<T extends MineActivityV2HeaderView> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order. A missing id fails at its own lookup, and the quoted description
   * names the field or method that needed it, so fields later in the sequence stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single view variable is reused for every lookup, so each step must finish with it before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.user_logged_out_tv, "field 'userLogOutLayoutTv' and method 'gotoLogin'");
    target.userLogOutLayoutTv = finder.castView(view, R.id.user_logged_out_tv, "field 'userLogOutLayoutTv'");
    unbinder.userLogOutView = view;
    // A click that follows another debounced click too quickly is ignored. Otherwise the listener
    // calls gotoLogin on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    // addOrSelectTreatmentCard is bound here and again for switch_treatment_card_layout, so both
    // views run the same handler.
    view = finder.findRequiredView(source, R.id.add_treatment_card_tv, "field 'addTreatmentCardTv' and method 'addOrSelectTreatmentCard'");
    target.addTreatmentCardTv = finder.castView(view, R.id.add_treatment_card_tv, "field 'addTreatmentCardTv'");
    unbinder.addTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.simple_membership_info_card_view, "field 'membershipCardView'");
    target.membershipCardView = finder.castView(view, R.id.simple_membership_info_card_view, "field 'membershipCardView'");
    view = finder.findRequiredView(source, R.id.membership_info_detail_ll, "field 'membershipInfoDetailLl'");
    // The target field is a plain View, so no cast is needed.
    target.membershipInfoDetailLl = view;
    view = finder.findRequiredView(source, R.id.treat_people_name_tv, "field 'treatPeopleNameTv'");
    target.treatPeopleNameTv = finder.castView(view, R.id.treat_people_name_tv, "field 'treatPeopleNameTv'");
    view = finder.findRequiredView(source, R.id.level_icon_iv, "field 'levelIconIv'");
    target.levelIconIv = finder.castView(view, R.id.level_icon_iv, "field 'levelIconIv'");
    view = finder.findRequiredView(source, R.id.level_description_tv, "field 'levelDescriptionTv'");
    target.levelDescriptionTv = finder.castView(view, R.id.level_description_tv, "field 'levelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.level_right_arrow_iv, "field 'levelRightArrowIv'");
    target.levelRightArrowIv = finder.castView(view, R.id.level_right_arrow_iv, "field 'levelRightArrowIv'");
    // treatmentCardNumberTv is both stored as a field and made clickable, so it appears in the
    // unbinder as well as on the target.
    view = finder.findRequiredView(source, R.id.treatment_card_number_tv, "field 'treatmentCardNumberTv' and method 'showTreatmentCardInfo'");
    target.treatmentCardNumberTv = finder.castView(view, R.id.treatment_card_number_tv, "field 'treatmentCardNumberTv'");
    unbinder.treatmentCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.treatment_card_balance_tv, "field 'treatmentCardBalanceTv'");
    target.treatmentCardBalanceTv = finder.castView(view, R.id.treatment_card_balance_tv, "field 'treatmentCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.treatment_card_balance_unit_tv, "field 'treatmentCardBalanceUnitTv'");
    target.treatmentCardBalanceUnitTv = finder.castView(view, R.id.treatment_card_balance_unit_tv, "field 'treatmentCardBalanceUnitTv'");
    view = finder.findRequiredView(source, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.switchTreatmentCardLayout = finder.castView(view, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout'");
    unbinder.switchTreatmentCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_level_ll, "field 'membershipLevelLayout' and method 'gotoLevelDescription'");
    target.membershipLevelLayout = view;
    unbinder.membershipLevelLayoutView = view;
    // The clicked view is passed through because gotoLevelDescription reads its tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLevelDescription(p0);
      }
    });
    // recharge_tv has a handler but no field on the target, so the view is kept only in the
    // unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.recharge_tv, "method 'recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_balance_layout, "method 'gotoMembershipBillActivity'");
    unbinder.membershipBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMembershipBillActivity();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses of this binder can override this to return an InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a click listener in bind, so unbind can clear
   * exactly those listeners.
   */
  protected static class InnerUnbinder<T extends MineActivityV2HeaderView> implements Unbinder {
    private T target;

    View switchTreatmentCardLayoutView;

    View rechargeView;

    View membershipBalanceLayoutView;

    View addTreatmentCardView;

    View treatmentCardNumberView;

    View userLogOutView;

    View membershipLevelLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a repeat call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order, clearing each view's listener before nulling its field. The recharge
     * and balance views have no field, so only their listeners are removed, and field-only views
     * are just nulled.
     */
    protected void unbind(T target) {
      userLogOutView.setOnClickListener(null);
      target.userLogOutLayoutTv = null;
      addTreatmentCardView.setOnClickListener(null);
      target.addTreatmentCardTv = null;
      target.membershipCardView = null;
      target.membershipInfoDetailLl = null;
      target.treatPeopleNameTv = null;
      target.levelIconIv = null;
      target.levelDescriptionTv = null;
      target.levelRightArrowIv = null;
      treatmentCardNumberView.setOnClickListener(null);
      target.treatmentCardNumberTv = null;
      target.treatmentCardBalanceTv = null;
      target.treatmentCardBalanceUnitTv = null;
      switchTreatmentCardLayoutView.setOnClickListener(null);
      target.switchTreatmentCardLayout = null;
      membershipLevelLayoutView.setOnClickListener(null);
      target.membershipLevelLayout = null;
      rechargeView.setOnClickListener(null);
      membershipBalanceLayoutView.setOnClickListener(null);
    }
  }
}

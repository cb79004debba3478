/*
 * Finds each view of the bill screen by id in the source, casts it into the matching field of the
 * target fragment, and hooks debounced click listeners that call the fragment's handler methods.
 * The views that get listeners are also stored in an InnerUnbinder, so that unbind can detach
 * those listeners after the target fields are cleared. Call bind first. Call unbind at most once
 * on each returned unbinder.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;

/**
 * Typed on any subtype of the fragment, so one binder fills the abstract class's fields for
 * whichever concrete subclass is bound.
 */
public class HospitalBillParentFragment$$ViewBinder<T extends HospitalBillParentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook: a binder for a subclass can return a larger unbinder
    // that also clears that subclass's own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // patient_name is looked up through com.health.im.R, matching the field's annotation. The
    // other ids come from com.galberex.center.R.
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientNameTv'");
    target.patientNameTv = finder.castView(view, R.id.patient_name, "field 'patientNameTv'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.expandable_height_list_view, "field 'expandableHeightListView'");
    target.expandableHeightListView = finder.castView(view, com.galberex.center.R.id.expandable_height_list_view, "field 'expandableHeightListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.current_date, "field 'billDateTv'");
    target.billDateTv = finder.castView(view, com.galberex.center.R.id.current_date, "field 'billDateTv'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.no_record_ll, "field 'noRecordLl'");
    target.noRecordLl = finder.castView(view, com.galberex.center.R.id.no_record_ll, "field 'noRecordLl'");
    // This one view is both a field and a click target, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, com.galberex.center.R.id.pay_deposit_tv, "field 'payDepositTv' and method 'gotoPayDeposit'");
    target.payDepositTv = finder.castView(view, com.galberex.center.R.id.pay_deposit_tv, "field 'payDepositTv'");
    // The view is kept in the unbinder so unbind can still reach it to drop the listener.
    unbinder.payDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPayDeposit();
      }
    });
    view = finder.findRequiredView(source, com.galberex.center.R.id.record_right_arrow_iv, "field 'openHospitalRecordsView'");
    target.openHospitalRecordsView = finder.castView(view, com.galberex.center.R.id.record_right_arrow_iv, "field 'openHospitalRecordsView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, com.galberex.center.R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.query_hospital_info_icon, "method 'gotoHospitalInformation'");
    unbinder.queryHospitalInfoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHospitalInformation();
      }
    });
    // Both date views call the same handler and pass the clicked view through, so the fragment
    // does not need to know which one was tapped.
    view = finder.findRequiredView(source, com.galberex.center.R.id.switch_date_tv, "method 'onSwitchDateViewClicked'");
    unbinder.switchDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchDateViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galberex.center.R.id.switch_date_right_arrow_iv, "method 'onSwitchDateViewClicked'");
    unbinder.switchDateRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchDateViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views. Target is set to null after the first unbind, and
   * that is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends HospitalBillParentFragment> implements Unbinder {
    private T target;

    View queryHospitalInfoIconView;

    View switchDateTvView;

    View switchDateRightArrowView;

    View payDepositView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of dereferencing fields on a target that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and clears the listener on each stored clickable view. The
     * two views bound only for clicks have no target field to null.
     */
    protected void unbind(T target) {
      target.patientNameTv = null;
      target.expandableHeightListView = null;
      target.billDateTv = null;
      target.noRecordLl = null;
      payDepositView.setOnClickListener(null);
      target.payDepositTv = null;
      target.openHospitalRecordsView = null;
      target.pullToRefreshListView = null;
      queryHospitalInfoIconView.setOnClickListener(null);
      switchDateTvView.setOnClickListener(null);
      switchDateRightArrowView.setOnClickListener(null);
    }
  }
}

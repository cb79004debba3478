/*
 * Binds the six views of the abstract bill fragment by id and clears them again on unbind. bind()
 * looks up each id in the given source with findRequiredView, which fails if the view is missing,
 * then casts the view to the field's type and assigns it directly to the fragment's
 * package-visible field. The returned unbinder holds the fragment until unbind() runs once.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;

public class HospitalBillFragmentV3$$ViewBinder<T extends HospitalBillFragmentV3> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The quoted field name is only the description Butterknife puts in its error when a lookup or
    // cast fails.
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientNameTv'");
    target.patientNameTv = finder.castView(view, R.id.patient_name, "field 'patientNameTv'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.expandable_height_list_view, "field 'expandableHeightListView'");
    target.expandableHeightListView = finder.castView(view, com.galberex.center.R.id.expandable_height_list_view, "field 'expandableHeightListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.no_record_ll, "field 'noRecordLl'");
    target.noRecordLl = finder.castView(view, com.galberex.center.R.id.no_record_ll, "field 'noRecordLl'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.pay_deposit_tv, "field 'payDepositTv'");
    target.payDepositTv = finder.castView(view, com.galberex.center.R.id.pay_deposit_tv, "field 'payDepositTv'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.record_right_arrow_iv, "field 'openHospitalRecordsView'");
    target.openHospitalRecordsView = finder.castView(view, com.galberex.center.R.id.record_right_arrow_iv, "field 'openHospitalRecordsView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, com.galberex.center.R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    return unbinder;
  }

  /**
   * This is a separate protected method so that a subclass binder can return its own unbinder type
   * carrying extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HospitalBillFragmentV3> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each bind result can be released only
      // once; nulling target afterwards also lets the fragment be collected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // All six fields are set to null so that nothing keeps the destroyed view hierarchy alive
      // through the fragment.
      target.patientNameTv = null;
      target.expandableHeightListView = null;
      target.noRecordLl = null;
      target.payDepositTv = null;
      target.openHospitalRecordsView = null;
      target.pullToRefreshListView = null;
    }
  }
}

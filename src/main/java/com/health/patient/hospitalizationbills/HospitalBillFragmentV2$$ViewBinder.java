/*
 * Wires the V2 bill fragment's one click handler on top of the bindings made for its parent
 * fragment: bind() lets the parent binder do its work first, then attaches a debounced listener on
 * the record arrow that calls queryHospitalRecords. The view is kept on the unbinder so that
 * unbind can detach the listener after the parent's fields are cleared.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galberex.center.R;

public class HospitalBillFragmentV2$$ViewBinder<T extends HospitalBillFragmentV2> extends HospitalBillParentFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.record_right_arrow_iv, "method 'queryHospitalRecords'");
    unbinder.queryHospitalRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryHospitalRecords();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HospitalBillFragmentV2> extends HospitalBillParentFragment$$ViewBinder.InnerUnbinder<T> {
    View queryHospitalRecordsView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clearing the listener drops the listener's reference to the fragment, so the view can no
      // longer call into an unbound target.
      queryHospitalRecordsView.setOnClickListener(null);
    }
  }
}

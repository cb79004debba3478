/*
 * Binds the activity's in-charge-doctor flag TextView by its id and clears it again on unbind.
 * bind looks the view up in source, casts it into the target's field and returns an InnerUnbinder
 * that holds the target. That unbinder nulls the field once and then forgets the target.
 */
package com.health.patient.doctordetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class DoctorDetailActivityV2$$ViewBinder<T extends DoctorDetailActivityV2> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.flag_in_charge_doctor_tv, "field 'flagInChargeDoctorTv'");
    target.flagInChargeDoctorTv = finder.castView(view, R.id.flag_in_charge_doctor_tv, "field 'flagInChargeDoctorTv'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends DoctorDetailActivityV2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a second unbind call hit the IllegalStateException above.
      target = null;
    }

    protected void unbind(T target) {
      target.flagInChargeDoctorTv = null;
    }
  }
}

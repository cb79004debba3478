/*
 * Fills the three doctor-panel fields of a DoctorSchedulingActivity from its view tree and returns
 * an unbinder that clears them again. bind looks up each view by id through the Finder, casts it
 * to the field's type and assigns it. The returned InnerUnbinder holds the target until unbind is
 * called once.
 */
package com.health.patient.doctorschedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class DoctorSchedulingActivity$$ViewBinder<T extends DoctorSchedulingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own unbinder type here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.doctor_info, "field 'mDoctorPanel'");
    target.mDoctorPanel = finder.castView(view, R.id.doctor_info, "field 'mDoctorPanel'");
    // The avatar id comes from a different R class than the other two ids, matching the id named
    // in the activity's @BindView for that field.
    view = finder.findRequiredView(source, com.galberex.center.R.id.doctor_avatar, "field 'mDoctorAvatar'");
    target.mDoctorAvatar = finder.castView(view, com.galberex.center.R.id.doctor_avatar, "field 'mDoctorAvatar'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'mDoctorName'");
    target.mDoctorName = finder.castView(view, R.id.doctor_name, "field 'mDoctorName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoctorSchedulingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mDoctorPanel = null;
      target.mDoctorAvatar = null;
      target.mDoctorName = null;
    }
  }
}

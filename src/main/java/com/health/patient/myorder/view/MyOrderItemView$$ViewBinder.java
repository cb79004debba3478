/*
 * Connects a MyOrderItemView to the views inside it through ButterKnife. bind looks up each
 * required id in source, casts the view into the matching target field, and puts debounced click
 * listeners on three views that call the target's handler methods. The returned InnerUnbinder
 * keeps its own references to those three clickable views so that unbind can remove their
 * listeners and clear every bound field. Each binding can be unbound only once.
 */
package com.health.patient.myorder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MyOrderItemView$$ViewBinder<T extends MyOrderItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id here must exist in the inflated layout; castView then converts the found view to
    // the field's type.
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIconIv'");
    target.categoryIconIv = finder.castView(view, R.id.category_icon, "field 'categoryIconIv'");
    // Some ids come from the com.health.im R class rather than the app's own R, but all of them
    // must resolve to views in the same inflated hierarchy.
    view = finder.findRequiredView(source, com.health.im.R.id.tag, "field 'tagTv'");
    target.tagTv = finder.castView(view, com.health.im.R.id.tag, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.tag_status, "field 'tagStatusTv'");
    target.tagStatusTv = finder.castView(view, R.id.tag_status, "field 'tagStatusTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.avatar, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, com.health.im.R.id.avatar, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.department, "field 'departmentTv'");
    target.departmentTv = finder.castView(view, com.health.im.R.id.department, "field 'departmentTv'");
    view = finder.findRequiredView(source, R.id.patient_telephone, "field 'patientTelephoneTv'");
    target.patientTelephoneTv = finder.castView(view, R.id.patient_telephone, "field 'patientTelephoneTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.patient_time, "field 'patientTimeTv'");
    target.patientTimeTv = finder.castView(view, com.health.im.R.id.patient_time, "field 'patientTimeTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.cost, "field 'costTv'");
    target.costTv = finder.castView(view, com.health.im.R.id.cost, "field 'costTv'");
    view = finder.findRequiredView(source, R.id.appointment_date, "field 'appointmentDateTv'");
    target.appointmentDateTv = finder.castView(view, R.id.appointment_date, "field 'appointmentDateTv'");
    view = finder.findRequiredView(source, R.id.contact_doctor, "field 'contactDoctorTv' and method 'OnContactDoctorClick'");
    target.contactDoctorTv = finder.castView(view, R.id.contact_doctor, "field 'contactDoctorTv'");
    unbinder.contactDoctorView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; this handler ignores the clicked view
    // and calls the no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnContactDoctorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.operation, "field 'operationTv' and method 'OnOperationClick'");
    target.operationTv = finder.castView(view, R.id.operation, "field 'operationTv'");
    unbinder.operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Only this handler passes the clicked view on, because the target reads that view's tag
        // to pick the action.
        target.OnOperationClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'OnGotoPayClick'");
    target.gotoPay = finder.castView(view, R.id.goto_pay, "field 'gotoPay'");
    unbinder.gotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnGotoPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.finish_time, "field 'finishTimeTv'");
    target.finishTimeTv = finder.castView(view, R.id.finish_time, "field 'finishTimeTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderItemView> implements Unbinder {
    private T target;

    /**
     * Kept on the unbinder so that removing the listener does not depend on the target's fields,
     * which unbind sets to null.
     */
    View contactDoctorView;

    View operationView;

    View gotoPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from the recorded view, so the view no longer calls back into the
     * released target.
     */
    protected void unbind(T target) {
      target.categoryIconIv = null;
      target.tagTv = null;
      target.tagStatusTv = null;
      target.avatarIv = null;
      target.nameTv = null;
      target.departmentTv = null;
      target.patientTelephoneTv = null;
      target.patientTimeTv = null;
      target.costTv = null;
      target.appointmentDateTv = null;
      contactDoctorView.setOnClickListener(null);
      target.contactDoctorTv = null;
      operationView.setOnClickListener(null);
      target.operationTv = null;
      gotoPayView.setOnClickListener(null);
      target.gotoPay = null;
      target.finishTimeTv = null;
    }
  }
}

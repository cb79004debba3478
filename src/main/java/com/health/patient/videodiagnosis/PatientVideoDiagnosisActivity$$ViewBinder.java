/*
 * Extends the parent screen's binder to attach PatientVideoDiagnosisActivity's own views and click
 * handlers. bind first lets the superclass bind its views, then finds each required view, assigns
 * it to the matching activity field, and wires debounced clicks to onSearchBarClick,
 * onMyAppointmentClick and onWaitingRoomClick. The InnerUnbinder subclass keeps those three
 * clickable views. When it unbinds, it runs the superclass release, nulls the activity fields,
 * then removes those listeners.
 */
package com.health.patient.videodiagnosis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

public class PatientVideoDiagnosisActivity$$ViewBinder<T extends PatientVideoDiagnosisActivity> extends AbsPatientParentActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast depends on the superclass bind creating its unbinder through the overridden
        // createUnbinder below; any other unbinder type would make this cast throw
        // ClassCastException.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // Each findRequiredView throws if the id is missing from source, and castView checks the
        // view fits the field's type. The quoted strings only name the field or method in those
        // error messages.
        view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
        target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");
        view = finder.findRequiredView(source, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");
        target.itemPrescriptionCheck = finder.castView(view, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");
        view = finder.findRequiredView(source, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");
        target.prescriptionCheckIcon = finder.castView(view, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");
        view = finder.findRequiredView(source, R.id.prescription_check_name, "field 'prescriptionCheckName'");
        target.prescriptionCheckName = finder.castView(view, R.id.prescription_check_name, "field 'prescriptionCheckName'");
        view = finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'");
        target.searchTextView = finder.castView(view, R.id.search_text_view, "field 'searchTextView'");
        view = finder.findRequiredView(source, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.video_diagnosis_view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.video_diagnosis_view_pager, "field 'viewPager'");
        // content_layout and search_ll come from com.seldafen.R, the same resources the activity
        // annotations name.
        view = finder.findRequiredView(source, com.seldafen.R.id.content_layout, "field 'contentView'");
        // contentView is declared as a plain View, so it is assigned without castView.
        target.contentView = view;
        view = finder.findRequiredView(source, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");
        target.doctorSchedulingLl = finder.castView(view, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");
        view = finder.findRequiredView(source, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");
        target.doctorSchedulingEmptyView = finder.castView(view, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");
        // Clickable views are bound by method only and are not stored on the activity; the
        // unbinder keeps them so their listeners can be removed later.
        view = finder.findRequiredView(source, com.seldafen.R.id.search_ll, "method 'onSearchBarClick'");
        unbinder.searchLlView = view;
        // After debouncing, each tap calls straight into the activity through the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchBarClick();
            }
        });
        view = finder.findRequiredView(source, R.id.item_my_appointment, "method 'onMyAppointmentClick'");
        unbinder.myAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyAppointmentClick();
            }
        });
        view = finder.findRequiredView(source, R.id.item_waiting_room, "method 'onWaitingRoomClick'");
        unbinder.waitingRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWaitingRoomClick();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returns this subclass so bind can record the three clickable views on it and unbind can
        // later reach them.
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PatientVideoDiagnosisActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {

        View searchLlView;
        View myAppointmentView;
        View waitingRoomView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Superclass bindings are released first, then this class's activity fields, then the
            // listeners.
            super.unbind(target);
            target.systemTitle = null;
            target.itemPrescriptionCheck = null;
            target.prescriptionCheckIcon = null;
            target.prescriptionCheckName = null;
            target.searchTextView = null;
            target.tabLayout = null;
            target.viewPager = null;
            target.contentView = null;
            target.doctorSchedulingLl = null;
            target.doctorSchedulingEmptyView = null;

            // These listeners capture target, so clearing them stops the views from keeping the
            // activity reachable after unbind.
            searchLlView.setOnClickListener(null);
            myAppointmentView.setOnClickListener(null);
            waitingRoomView.setOnClickListener(null);
        }
    }
}

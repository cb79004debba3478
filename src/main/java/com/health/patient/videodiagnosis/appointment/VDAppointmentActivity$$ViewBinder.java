/*
 * Binds the appointment screen's views and click handlers, then undoes the binding. bind first
 * lets the parent binder attach its own views. It then looks up each view by id, casts it into the
 * activity's fields, and hooks four views to the activity's click methods. The views carrying
 * listeners are kept on the InnerUnbinder. unbind reverses this by nulling the fields and clearing
 * those listeners, so it must run only after bind has filled them.
 */
package com.health.patient.videodiagnosis.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.seldafen.R;

/**
 * Extends the parent activity's binder, so one bind call covers both the shared parent views and
 * this screen's own views.
 */
public class VDAppointmentActivity$$ViewBinder<T extends VDAppointmentActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast assumes super.bind returns the unbinder made by the createUnbinder override
        // below; the listener views are stored on it as they are found.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every view
        // listed here must exist in the inflated layout. contentView keeps the plain View type, so
        // it needs no cast.
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentView'");
        target.contentView = view;
        view = finder.findRequiredView(source, com.health.im.R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, com.health.im.R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.name, "field 'name'");
        target.name = finder.castView(view, com.galberex.center.R.id.name, "field 'name'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.job_title, "field 'jobTitle'");
        target.jobTitle = finder.castView(view, com.galberex.center.R.id.job_title, "field 'jobTitle'");
        view = finder.findRequiredView(source, com.health.im.R.id.department, "field 'department'");
        target.department = finder.castView(view, com.health.im.R.id.department, "field 'department'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.hospital_name, "field 'hospitalName'");
        target.hospitalName = finder.castView(view, com.galberex.center.R.id.hospital_name, "field 'hospitalName'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.doctor_right_info_ll, "field 'doctorRightInfoLl'");
        target.doctorRightInfoLl = finder.castView(view, com.galberex.center.R.id.doctor_right_info_ll, "field 'doctorRightInfoLl'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.right_arrow_iv, "field 'rightArrowIv'");
        target.rightArrowIv = finder.castView(view, com.galberex.center.R.id.right_arrow_iv, "field 'rightArrowIv'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.vd_appointment_time, "field 'appointmentTimeView'");
        target.appointmentTimeView = finder.castView(view, com.galberex.center.R.id.vd_appointment_time, "field 'appointmentTimeView'");
        // This view serves both as a field and as a click target. That is why its description
        // names both, and why it is saved on the unbinder as well as on the activity.
        view = finder.findRequiredView(source, com.galberex.center.R.id.video_diagnosis_appointment_time_ll, "field 'videoDiagnosisAppointmentTimeLl' and method 'onAppointmentTimeClick'");
        target.videoDiagnosisAppointmentTimeLl = finder.castView(view, com.galberex.center.R.id.video_diagnosis_appointment_time_ll, "field 'videoDiagnosisAppointmentTimeLl'");
        unbinder.appointmentTimeLayoutView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap opens the schedule picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAppointmentTimeClick();
            }
        });
        view = finder.findRequiredView(source, com.galberex.center.R.id.vd_appointment_price_amount, "field 'priceAmountView'");
        target.priceAmountView = finder.castView(view, com.galberex.center.R.id.vd_appointment_price_amount, "field 'priceAmountView'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.vd_appointment_price_unit, "field 'priceUnitView'");
        target.priceUnitView = finder.castView(view, com.galberex.center.R.id.vd_appointment_price_unit, "field 'priceUnitView'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.treat_people_info, "field 'treatPeopleInfoTv'");
        target.treatPeopleInfoTv = finder.castView(view, com.galberex.center.R.id.treat_people_info, "field 'treatPeopleInfoTv'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.select_treat_people, "field 'selectTreatPeople' and method 'onSelectTreatPeopleClick'");
        target.selectTreatPeople = finder.castView(view, com.galberex.center.R.id.select_treat_people, "field 'selectTreatPeople'");
        unbinder.selectTreatPeopleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectTreatPeopleClick();
            }
        });
        // The doctor info row and the next button are bound only for clicks. The activity holds no
        // field for them, so the unbinder is the only place these views are kept.
        view = finder.findRequiredView(source, com.galberex.center.R.id.video_diagnosis_doctor_info_ll, "method 'onDoctorInfoClick'");
        unbinder.doctorInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDoctorInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.next_btn, "method 'onNextBtnClick'");
        unbinder.nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextBtnClick();
            }
        });
        return unbinder;
    }

    /**
     * Returns this screen's InnerUnbinder so that bind can store the extra listener views on it.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the four views that received click listeners, because the activity does not hold all
     * of them, and clears both the fields and the listeners on unbind.
     */
    protected static class InnerUnbinder<T extends VDAppointmentActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
        View appointmentTimeLayoutView;
        View selectTreatPeopleLayoutView;
        View doctorInfoLayoutView;
        View nextBtnView;


        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Parent views are released first. The fields set to null here mirror the ones bind
         * assigned, and clearing the listeners stops clicks from reaching the activity after
         * unbind. The stored views are read without null checks, so bind must have completed.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);

            target.contentView = null;
            target.avatar = null;
            target.name = null;
            target.jobTitle = null;
            target.department = null;
            target.hospitalName = null;
            target.doctorRightInfoLl = null;
            target.rightArrowIv = null;
            target.appointmentTimeView = null;
            appointmentTimeLayoutView.setOnClickListener(null);
            target.videoDiagnosisAppointmentTimeLl = null;
            target.priceAmountView = null;
            target.priceUnitView = null;
            target.treatPeopleInfoTv = null;
            target.selectTreatPeople = null;
            selectTreatPeopleLayoutView.setOnClickListener(null);
            doctorInfoLayoutView.setOnClickListener(null);
            nextBtnView.setOnClickListener(null);
        }

    }

}

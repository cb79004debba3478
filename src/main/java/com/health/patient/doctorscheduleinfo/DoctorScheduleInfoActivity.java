/*
 * Booking screen for an appointment paid at the hospital, using the shared schedule screen's
 * doctor, schedule, chosen card and time slot. showAppointmentDialog checks that a visiting person
 * was chosen, then shows the doctor, department, time and person for confirmation. Only the
 * confirm button calls commitAppointment, which sends the registration through the
 * create-appointment presenter. A CloseScheduleActivityEvent finishes the screen; every other
 * event goes to the superclass.
 */
package com.health.patient.doctorscheduleinfo;

import android.app.Dialog;
import android.view.View;

import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.widget.MyDialogFactory;

/**
 * Books an appointment for a schedule (paid at the hospital): the visiting person is chosen, the
 * booking confirmed in a dialog and made.
 */
public class DoctorScheduleInfoActivity extends AbsDoctorScheduleInfoActivity {

    private Dialog mAppointmentDialog;

    @Override
    protected void showAppointmentDialog() {
        // Without a chosen card nothing can be booked, so the user is asked to choose a visiting
        // person and no dialog opens.
        if (mRegistrationCard == null) {
            showMsg(R.string.schedule_select_visiting_person_doctors);
            return;
        }
        // A null department, name or hour becomes empty text, so the message never shows "null".
        // When an hour is set it follows the schedule time after a space, e.g. hour "08:30" gives
        // "<schedule time> 08:30".
        String message = getString(R.string.schedule_confirm_message_doctors, mDoctorInfo.getDoctor_name(),
                mScheduleInfo.getDeptName() == null ? "" : mScheduleInfo.getDeptName(),
                BasePatientUtil.getScheduleTime(mScheduleInfo)
                        + (mHour == null ? "" : " " + mHour),
                mRegistrationCard.getName() == null ? "" : mRegistrationCard.getName());
        mAppointmentDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                getString(R.string.schedule_confirm_title_doctors), message,
                getString(R.string.dailog_btn_cancle), getString(R.string.dailog_btn_commit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAppointmentDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAppointmentDialog.dismiss();
                        commitAppointment();
                    }
                });
    }

    /** Books the schedule, or the chosen time slot of it. */
    protected void commitAppointment() {
        mCreateAppointmentPresenter.registerAppointmentCreatePT(mScheduleInfo.getDeptIdFromHIS(),
                mDoctorInfo.getUserGuid(), mRegistrationCard.getCard_id(), mRegistrationCard.getHealth_card_id(),
                mScheduleInfo.getRegDate(), String.valueOf(mScheduleInfo.getRegTimeType()), startTime(), endTime(),
                timeSlot(), mScheduleInfo.getInfoId(), "");
    }

    /**
     * With no time slot chosen, the start, end and slot helpers all return null, and the booking
     * is sent without a slot.
     */
    protected String startTime() {
        return mDoctorScheduleTime == null ? null : mDoctorScheduleTime.getStartTime();
    }

    protected String endTime() {
        return mDoctorScheduleTime == null ? null : mDoctorScheduleTime.getEndTime();
    }

    protected String timeSlot() {
        return mDoctorScheduleTime == null ? null : mDoctorScheduleTime.getTimeSlotSeq();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof CloseScheduleActivityEvent) {
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }
}

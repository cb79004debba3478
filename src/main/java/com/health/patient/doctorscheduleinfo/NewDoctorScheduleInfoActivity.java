package com.health.patient.doctorscheduleinfo;

/**
 * Books an appointment that is paid online: confirming creates the order and opens the payment;
 * the screen closes once it is paid (CloseScheduleActivityEvent).
 */
public class NewDoctorScheduleInfoActivity extends DoctorScheduleInfoActivity {

    @Override
    protected void commitAppointment() {
        // Sends the same fields as the parent's booking, but creates an order for online payment
        // instead of booking directly.
        mCreateAppointmentOrderIdPresenter.createAppointmentOrderId(mScheduleInfo.getDeptIdFromHIS(),
                mDoctorInfo.getUserGuid(), mRegistrationCard.getCard_id(), mRegistrationCard.getHealth_card_id(),
                mScheduleInfo.getRegDate(), String.valueOf(mScheduleInfo.getRegTimeType()), startTime(), endTime(),
                timeSlot(), mScheduleInfo.getInfoId());
    }
}

package com.evtario.patientbase.createappointmentorderid;

/**
 * Creates the order of an appointment that is paid before it is booked (the schedule screens
 * that support payment); the answer goes to {@link CreateAppointmentOrderIdView}.
 */
public interface CreateAppointmentOrderIdPresenter {

    /**
     * Unlike the booking call it takes no remark; only these fields go with the order request.
     */
    void createAppointmentOrderId(String deptIdFromHis, String doctorGuid, String cardId, String healthCardId,
                                  String regDate, String regTimeType, String startTime, String endTime,
                                  String timeSlot, String infoId);
}

/*
 * One call books an appointment, taking the department, doctor, card and time-slot strings plus a
 * remark; results come back through the implementation's view.
 */
package com.evtario.patientbase.createappointment;

public interface CreateAppointmentPresenter {

    void registerAppointmentCreatePT(String deptIdFromHis, String doctorGuid, String cardId, String healthCardId,
                                     String regDate, String regTimeType, String startTime, String endTime,
                                     String timeSlot, String infoId, String remark);
}

package com.health.patient.videodiagnosis.appointment.order;

/**
 * The appointment after cancelling it, with the message about the cancellation.
 */
public class CancelVDAppointmentResultModel extends VDAppointmentDetailModel {
    /**
     * Parsed from the same answer as the inherited fields, so the new state and this message
     * arrive together.
     */
    private String cancelOrderResult;

    public String getCancelOrderResult() {
        return cancelOrderResult;
    }

    public void setCancelOrderResult(String cancelOrderResult) {
        this.cancelOrderResult = cancelOrderResult;
    }
}

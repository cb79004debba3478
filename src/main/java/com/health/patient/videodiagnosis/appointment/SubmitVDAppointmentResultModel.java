package com.health.patient.videodiagnosis.appointment;

import com.evtario.patientbase.bean.Order;

/**
 * The answer to booking a video diagnosis: the order to pay, or why not (errorType 1 no place left at that time, 2 no place left with the doctor, 3 already booked).
 */
public class SubmitVDAppointmentResultModel {
    private boolean success;
    /**
     * Zero until set, so a model with no error type answers false to all three checks below.
     */
    private int errorType;
    private String tips;
    private Order paymentInfo;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * The values errorType takes for each failure; any other value, 0 included, matches none of
     * the checks.
     */
    public static final int ERROR_TODAY_OUT_OF_STOCK = 1;
    public static final int ERROR_DOCTOR_OUT_OF_STOCK = 2;
    public static final int ERROR_REPEAT_ORDER = 3;

    public boolean isTodayOutOfStock() {
        return errorType == ERROR_TODAY_OUT_OF_STOCK;
    }

    public boolean isCurDoctorOutOfStock() {
        return errorType == ERROR_DOCTOR_OUT_OF_STOCK;
    }

    public boolean isRepeatOrder() {
        return errorType == ERROR_REPEAT_ORDER;
    }
}

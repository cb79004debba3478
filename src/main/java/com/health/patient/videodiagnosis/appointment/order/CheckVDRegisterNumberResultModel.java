package com.health.patient.videodiagnosis.appointment.order;

/**
 * Whether the doctor has a video-diagnosis place left, and the tip shown when not.
 */
public class CheckVDRegisterNumberResultModel {
    /**
     * Defaults to false, so an answer without this field reads as no place left.
     */
    private boolean haveRegisterNumber;
    private String tips;

    public boolean isHaveRegisterNumber() {
        return haveRegisterNumber;
    }

    public void setHaveRegisterNumber(boolean haveRegisterNumber) {
        this.haveRegisterNumber = haveRegisterNumber;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

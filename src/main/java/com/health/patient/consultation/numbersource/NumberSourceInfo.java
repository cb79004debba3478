package com.health.patient.consultation.numbersource;

/**
 * Whether a doctor has a place left for a kind of consultation (sourceFlag 0: none) and what to tell the patient.
 */
public class NumberSourceInfo {
    /**
     * An int, so 0 until set, which reads the same as no place left.
     */
    private int sourceFlag;
    private String tips;

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

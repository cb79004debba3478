package com.health.patient.videodiagnosis.appointment.disease;

import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;

/**
 * Posted when a category of the disease history was filled in, so the condition screen shows it.
 */
public class SaveDiseaseInfoEvent {
    /**
     * Carries one category per event, so saving several categories posts several events.
     */
    private final PatientDiseaseInfoItem diseaseInfoItem;

    public SaveDiseaseInfoEvent(PatientDiseaseInfoItem diseaseInfoItem) {
        this.diseaseInfoItem = diseaseInfoItem;
    }

    public PatientDiseaseInfoItem getDiseaseInfoItem() {
        return diseaseInfoItem;
    }
}

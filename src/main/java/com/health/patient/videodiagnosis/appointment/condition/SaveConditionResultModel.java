/*
 * Holds the result of a save: the id of the condition, its pictures by url and its disease
 * history.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.evtario.appbase.bean.BaseImageInfo;
import java.util.List;

/**
 * The condition as saved: its pictures (the ones uploaded now and before, by url) and disease history.
 */
public class SaveConditionResultModel {
    /**
     * Identifies the saved condition as the save returned it.
     */
    private String conditionId;
    /**
     * Pictures as stored after the save, by url, both the newly uploaded and the earlier ones.
     */
    private List<BaseImageInfo> imageList;
    private List<PatientDiseaseInfoItem> diseaseInfoList;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    public List<PatientDiseaseInfoItem> getDiseaseInfoList() {
        return diseaseInfoList;
    }

    public void setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
        this.diseaseInfoList = diseaseInfoList;
    }
}

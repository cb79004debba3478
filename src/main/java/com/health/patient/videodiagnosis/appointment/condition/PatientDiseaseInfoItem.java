/*
 * Holds one category of the patient's disease history and travels between screens as a Parcelable.
 * Equality and hash use only type, so contains, remove and indexOf on a list treat two items of
 * the same type as the same item whatever diseases each has picked. The set of picked ids is
 * written as a plain list and read back into a new set.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * One category of the patient's disease history (type): its name, the diseases picked (ids, and their names joined) and the extra text. Items of the same type are equal.
 */
public class PatientDiseaseInfoItem implements Parcelable {
    private int type;
    private String diseaseCategory;
    /**
     * A set, so an id can be picked only once; its order is not kept.
     */
    private HashSet<String> selectedDiseaseIds;
    private String diseasesStr;
    private String extendInfo;

    public PatientDiseaseInfoItem() {
    }

    protected PatientDiseaseInfoItem(Parcel in) {
        type = in.readInt();
        diseaseCategory = in.readString();
        ArrayList<String> selectedDiseaseIdsList = in.createStringArrayList();
        // A null list read back leaves the set null instead of empty.
        selectedDiseaseIds = selectedDiseaseIdsList == null ? null : new HashSet<>(selectedDiseaseIdsList);
        diseasesStr = in.readString();
        extendInfo = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiseaseCategory() {
        return diseaseCategory;
    }

    public void setDiseaseCategory(String diseaseCategory) {
        this.diseaseCategory = diseaseCategory;
    }

    public HashSet<String> getSelectedDiseaseIds() {
        return selectedDiseaseIds;
    }

    public void setSelectedDiseaseIds(HashSet<String> selectedDiseaseIds) {
        this.selectedDiseaseIds = selectedDiseaseIds;
    }

    public String getDiseasesStr() {
        return diseasesStr;
    }

    public void setDiseasesStr(String diseasesStr) {
        this.diseasesStr = diseasesStr;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Example: two items of type 2 with different picked diseases are equal; items of type 2
        // and type 3 never are.
        return o instanceof PatientDiseaseInfoItem && ((PatientDiseaseInfoItem) o).type == type;
    }

    @Override
    public int hashCode() {
        // Returning type keeps hashCode consistent with equals, which compares only type.
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(diseaseCategory);
        // The ids are written in the set's iteration order, which may differ from the order they
        // were picked.
        dest.writeStringList(selectedDiseaseIds == null ? null : new ArrayList<>(selectedDiseaseIds));
        dest.writeString(diseasesStr);
        dest.writeString(extendInfo);
    }

    public static final Creator<PatientDiseaseInfoItem> CREATOR = new Creator<PatientDiseaseInfoItem>() {
        @Override
        public PatientDiseaseInfoItem createFromParcel(Parcel in) {
            return new PatientDiseaseInfoItem(in);
        }

        @Override
        public PatientDiseaseInfoItem[] newArray(int size) {
            return new PatientDiseaseInfoItem[size];
        }
    };
}

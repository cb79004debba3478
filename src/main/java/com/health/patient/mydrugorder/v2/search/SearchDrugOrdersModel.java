/*
 * Carries the result of looking up a person by mobile number, and can be put in a Parcel so it can
 * travel between Android components. The Parcel constructor reads the fields back in the order
 * writeToParcel writes them: the int first, then the mobile, then the name.
 */
package com.health.patient.mydrugorder.v2.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The person found by a mobile number whose drug orders can be paid for them.
 */
public class SearchDrugOrdersModel implements Parcelable {

    /**
     * Kept as an int for the server's value; hasPaitent turns it into a boolean.
     */
    private int hasPatient;
    private String mobile;
    private String patientName;

    public SearchDrugOrdersModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing one side without the other
     * mixes up the fields.
     */
    protected SearchDrugOrdersModel(Parcel in) {
        hasPatient = in.readInt();
        mobile = in.readString();
        patientName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasPatient);
        dest.writeString(mobile);
        dest.writeString(patientName);
    }

    @Override
    public int describeContents() {
        // 0 because the model holds no file descriptors.
        return 0;
    }

    public static final Creator<SearchDrugOrdersModel> CREATOR = new Creator<SearchDrugOrdersModel>() {
        @Override
        public SearchDrugOrdersModel createFromParcel(Parcel in) {
            return new SearchDrugOrdersModel(in);
        }

        @Override
        public SearchDrugOrdersModel[] newArray(int size) {
            return new SearchDrugOrdersModel[size];
        }
    };

    /**
     * Only 1 gives true; 0, the default, or any other value gives false.
     */
    public boolean hasPaitent() {
        return hasPatient == 1;
    }

    public void setHasPatient(int hasPatient) {
        this.hasPatient = hasPatient;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}

/*
 * Carries the identifiers and dates of one bill lookup between screens as a Parcelable, with every
 * field written and read back in one fixed order. The query screen fills the identifiers and query
 * type, the V1 bill fragment adds the admission date and reads the bill date, and presenters read
 * back the fields their requests need. All fields are optional; unset strings stay null.
 */
package com.health.patient.hospitalizationbills;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an inpatient's bill is looked up by: the visiting card, person or health card, or the
 * inpatient (hospital) number with the serial number, mobile or identity card; the bill date and
 * admission date pick the day and the stay.
 */
public class QueryHospitalBillsParams implements Parcelable {

    /**
     * Numeric form of the query type, parsed from text by the query screen; 0 until set.
     */
    private int queryType;
    private String cardId;
    private String personId;
    private String healthCardId;
    private String hospitalNumber;
    private String serialNumber;
    private String mobile;
    private String identityCard;
    /**
     * The chosen bill day as text, which the V1 fragment uses as the calendar's selected day.
     */
    private String billDateStr;
    /**
     * Admission date as text; the V1 fragment uses it as the first day the calendar allows.
     */
    private String inPatientDate;

    public QueryHospitalBillsParams() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, the int first and then the nine
     * strings, or values land in the wrong fields; null strings survive the round trip.
     */
    protected QueryHospitalBillsParams(Parcel in) {
        queryType = in.readInt();
        cardId = in.readString();
        personId = in.readString();
        healthCardId = in.readString();
        hospitalNumber = in.readString();
        serialNumber = in.readString();
        mobile = in.readString();
        identityCard = in.readString();
        billDateStr = in.readString();
        inPatientDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(queryType);
        dest.writeString(cardId);
        dest.writeString(personId);
        dest.writeString(healthCardId);
        dest.writeString(hospitalNumber);
        dest.writeString(serialNumber);
        dest.writeString(mobile);
        dest.writeString(identityCard);
        dest.writeString(billDateStr);
        dest.writeString(inPatientDate);
    }

    /**
     * No file descriptors are carried, so no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel, as every Parcelable class
     * needs.
     */
    public static final Creator<QueryHospitalBillsParams> CREATOR = new Creator<QueryHospitalBillsParams>() {
        @Override
        public QueryHospitalBillsParams createFromParcel(Parcel in) {
            return new QueryHospitalBillsParams(in);
        }

        @Override
        public QueryHospitalBillsParams[] newArray(int size) {
            return new QueryHospitalBillsParams[size];
        }
    };

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getHealthCardId() {
        return healthCardId;
    }

    public void setHealthCardId(String healthCardId) {
        this.healthCardId = healthCardId;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getBillDateStr() {
        return billDateStr;
    }

    public void setBillDateStr(String billDateStr) {
        this.billDateStr = billDateStr;
    }

    public String getInPatientDate() {
        return inPatientDate;
    }

    public void setInPatientDate(String inPatientDate) {
        this.inPatientDate = inPatientDate;
    }
}

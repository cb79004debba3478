/*
 * A Parcelable bean of ten string fields, so one doctor's listing can be written to an Android
 * Parcel and rebuilt from it. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field may be null,
 * because Parcel strings can carry null.
 */
package com.health.patient.videodiagnosis.schedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor offering video diagnosis: who, the price of an appointment and the earliest time (appointTime, the date) with its places.
 */
public class VDDoctorInfo implements Parcelable {
    /**
     * All ten fields are strings, price and appointTime included, so values are kept as received
     * and no number or date parsing happens here.
     */
    private String doctor_guid;
    private String doctor_name;
    private String avatar;
    private String title;
    private String department_name;
    private String hospital_name;
    private String skill;
    private String price;
    private String regNumText;
    private String appointTime;

    /**
     * The no-argument constructor lets bean tools such as fastjson's toJavaList, which the
     * presenters use, create an instance and fill it through the setters.
     */
    public VDDoctorInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in only
     * one of the two methods shifts every later field into the wrong slot; for example, swapping
     * price and regNumText here would show the places text as the price.
     */
    protected VDDoctorInfo(Parcel in) {
        doctor_guid = in.readString();
        doctor_name = in.readString();
        avatar = in.readString();
        title = in.readString();
        department_name = in.readString();
        hospital_name = in.readString();
        skill = in.readString();
        price = in.readString();
        regNumText = in.readString();
        appointTime = in.readString();
    }

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegNumText() {
        return regNumText;
    }

    public void setRegNumText(String regNumText) {
        this.regNumText = regNumText;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctor_guid);
        dest.writeString(doctor_name);
        dest.writeString(avatar);
        dest.writeString(title);
        dest.writeString(department_name);
        dest.writeString(hospital_name);
        dest.writeString(skill);
        dest.writeString(price);
        dest.writeString(regNumText);
        dest.writeString(appointTime);
    }

    /**
     * Parcelable requires this public static CREATOR; Android calls it to rebuild single objects
     * and typed arrays when unmarshalling.
     */
    public static final Creator<VDDoctorInfo> CREATOR = new Creator<VDDoctorInfo>() {
        @Override
        public VDDoctorInfo createFromParcel(Parcel in) {
            return new VDDoctorInfo(in);
        }

        @Override
        public VDDoctorInfo[] newArray(int size) {
            return new VDDoctorInfo[size];
        }
    };
}

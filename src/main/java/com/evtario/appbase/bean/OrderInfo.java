/*
 * Holds one order as plain strings and lets it be passed between screens as a Parcelable.
 * writeToParcel writes the seven fields in declaration order, and the Parcel constructor, called
 * through CREATOR, reads them back in that same order. Money, time and status are all kept as
 * text.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One drug order of the patient (passed to the order detail screen).
 */
public class OrderInfo implements Parcelable {
    private String orderId;
    private String prescriptionId;
    private String doctorName;
    private String doctorXbkp;
    /**
     * The amount is text, so arithmetic or formatting must parse it first.
     */
    private String totalMoney;
    private String createTime;
    /**
     * The status is text, so the values that mark each order state are decided by the reader.
     */
    private String status;


    public OrderInfo() {
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them. Inserting or moving a field
     * on one side only would shift every later value into the wrong field.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readString();
        prescriptionId = in.readString();
        doctorName = in.readString();
        doctorXbkp = in.readString();
        totalMoney = in.readString();
        createTime = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that were never set come back as null after the
        // round trip.
        dest.writeString(orderId);
        dest.writeString(prescriptionId);
        dest.writeString(doctorName);
        dest.writeString(doctorXbkp);
        dest.writeString(totalMoney);
        dest.writeString(createTime);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorXbkp() {
        return doctorXbkp;
    }

    public void setDoctorXbkp(String doctorXbkp) {
        this.doctorXbkp = doctorXbkp;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

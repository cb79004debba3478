/*
 * Holds a delivery address and lets it be passed through an Intent or Bundle as a Parcelable.
 * writeToParcel writes the four strings in a fixed order, and the Parcel constructor, called
 * through CREATOR, reads them back in that same order.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a drug order is delivered.
 */
public class DeliveryInfo implements Parcelable {
    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public DeliveryInfo() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding a field means
     * adding it at the same place in both, or later strings land in the wrong fields.
     */
    protected DeliveryInfo(Parcel in) {
        deliveryId = in.readString();
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields survive the round trip as null.
        dest.writeString(deliveryId);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverAddress);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}

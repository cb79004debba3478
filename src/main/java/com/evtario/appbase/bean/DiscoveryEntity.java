/*
 * Holds the assistant's name and account value, and lets them be passed as a Parcelable.
 * writeToParcel writes the name and then the account, and the Parcel constructor, called through
 * CREATOR, reads them in that same order.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pregnancy assistant of the home page: its name and IM account.
 */
public class DiscoveryEntity implements Parcelable {
    private String pregnant_assistant_name;
    private String pregnant_assistant_xbkp;

    public DiscoveryEntity() {
    }

    /**
     * The name must be read before the account, the order writeToParcel uses. Swapping either side
     * would swap the two values.
     */
    protected DiscoveryEntity(Parcel in) {
        pregnant_assistant_name = in.readString();
        pregnant_assistant_xbkp = in.readString();
    }

    /**
     * Android finds this static field by name to recreate instances from a Parcel.
     */
    public static final Creator<DiscoveryEntity> CREATOR = new Creator<DiscoveryEntity>() {
        @Override
        public DiscoveryEntity createFromParcel(Parcel in) {
            return new DiscoveryEntity(in);
        }

        @Override
        public DiscoveryEntity[] newArray(int size) {
            return new DiscoveryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing but strings is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. A new field must be added at the same
        // place in both.
        dest.writeString(pregnant_assistant_name);
        dest.writeString(pregnant_assistant_xbkp);
    }

    public String getPregnant_assistant_name() {
        return pregnant_assistant_name;
    }

    public void setPregnant_assistant_name(String pregnant_assistant_name) {
        this.pregnant_assistant_name = pregnant_assistant_name;
    }

    public String getPregnant_assistant_xbkp() {
        return pregnant_assistant_xbkp;
    }

    public void setPregnant_assistant_xbkp(String pregnant_assistant_xbkp) {
        this.pregnant_assistant_xbkp = pregnant_assistant_xbkp;
    }
}

/*
 * Plain value object for one bookable time that Android can pass between components as a
 * Parcelable. writeToParcel writes four fields, and the Parcel constructor, which CREATOR calls,
 * reads them back in the same order. remaining also drives isAvailable and the label returned by
 * getRemainingSourceDes.
 */
package com.health.patient.videodiagnosis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookable time of video diagnosis (or of a face-to-face consultation): what is shown, the date it stands for, its schedule and how many places are left.
 */
public class AppointmentTime implements Parcelable {
    private String displayTime;
    private String realTime;
    private String scheduleId;
    private int remaining;

    public AppointmentTime() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to one but
     * not the other shifts every later value.
     */
    protected AppointmentTime(Parcel in) {
        displayTime = in.readString();
        realTime = in.readString();
        scheduleId = in.readString();
        remaining = in.readInt();
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    /** Whether a place is left at this time. */
    public boolean isAvailable() {
        return remaining > 0;
    }

    /**
     * Label for the remaining count: remaining 3 gives "剩余3个", while 0 or a negative value gives
     * "已约满", the same cases in which isAvailable is false.
     */
    public String getRemainingSourceDes() {
        return remaining > 0 ? "剩余" + remaining + "个" : "已约满";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayTime);
        dest.writeString(realTime);
        dest.writeString(scheduleId);
        dest.writeInt(remaining);
    }

    /**
     * Required by Parcelable; unparcelling goes through the protected constructor.
     */
    public static final Creator<AppointmentTime> CREATOR = new Creator<AppointmentTime>() {
        @Override
        public AppointmentTime createFromParcel(Parcel in) {
            return new AppointmentTime(in);
        }

        @Override
        public AppointmentTime[] newArray(int size) {
            return new AppointmentTime[size];
        }
    };
}

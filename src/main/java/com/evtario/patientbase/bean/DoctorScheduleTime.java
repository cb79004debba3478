/*
 * Time slot held as three strings that can travel in an Android Parcel. Instead of writing each
 * field, it serializes itself to one fastjson string and is rebuilt by parsing that string back.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;

public class DoctorScheduleTime implements Parcelable {

    private String startTime;
    private String endTime;
    private String timeSlotSeq;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeSlotSeq() {
        return timeSlotSeq;
    }

    public void setTimeSlotSeq(String timeSlotSeq) {
        this.timeSlotSeq = timeSlotSeq;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as a single JSON string, so createFromParcel must
        // read exactly one string back.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<DoctorScheduleTime> CREATOR = new Creator<DoctorScheduleTime>() {
        @Override
        public DoctorScheduleTime createFromParcel(Parcel source) {
            // Parses the one string written by writeToParcel; fields absent from that JSON stay
            // null.
            return JSON.parseObject(source.readString(), DoctorScheduleTime.class);
        }

        @Override
        public DoctorScheduleTime[] newArray(int size) {
            return new DoctorScheduleTime[size];
        }
    };
}

/*
 * A Parcelable value holding one doctor session's department, registration and detail fields.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel has no field names; the detail list goes as a count followed by each entry's
 * key, value and colour flag.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.bean.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One bookable session of a doctor: date, time of day (1 morning, 2 afternoon, 3 evening), kind
 * and cost of the registration. isCurrent is 1 for a same-day session. A schedule without an
 * info id separates the same-day sessions from the later ones.
 */
public class DoctorSchedule implements Parcelable {
    private String infoId;
    private String deptName;
    private String deptIdFromHIS;
    private String regClass;
    private String regCost;
    private String regDate;
    private String regTime;
    private int regTimeType;
    /**
     * Stored as an int, not a boolean, and exposed through isCurrent and setIsCurrent rather than
     * names matching the field.
     */
    private int current;
    private List<KeyValue> regDetailInfos;

    /**
     * Leaves every String and the list null and both ints 0.
     */
    public DoctorSchedule() {
    }

    protected DoctorSchedule(Parcel in) {
        infoId = in.readString();
        deptName = in.readString();
        deptIdFromHIS = in.readString();
        regClass = in.readString();
        regCost = in.readString();
        regDate = in.readString();
        regTime = in.readString();
        regTimeType = in.readInt();
        current = in.readInt();
        // -1 stands for a null list, which stays null here; 0 gives an empty list, so null and
        // empty survive the round trip as different values.
        int count = in.readInt();
        if (count >= 0) {
            regDetailInfos = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(in.readString());
                keyValue.setValue(in.readString());
                // Only 1 reads as true, matching the 1 or 0 written below.
                keyValue.setColorShow(in.readInt() == 1);
                regDetailInfos.add(keyValue);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(deptName);
        dest.writeString(deptIdFromHIS);
        dest.writeString(regClass);
        dest.writeString(regCost);
        dest.writeString(regDate);
        dest.writeString(regTime);
        dest.writeInt(regTimeType);
        dest.writeInt(current);
        // A list of two entries is written as 2, then key, value and flag for the first entry,
        // then the same for the second.
        if (regDetailInfos == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(regDetailInfos.size());
            for (KeyValue keyValue : regDetailInfos) {
                // writeString accepts null and readString gives it back as null, so a missing key
                // or value survives the round trip.
                dest.writeString(keyValue.getKey());
                dest.writeString(keyValue.getValue());
                dest.writeInt(keyValue.isColorShow() ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        // 0: the contents include no file descriptors.
        return 0;
    }

    /**
     * The Creator Android uses to rebuild instances and arrays from a Parcel; createFromParcel
     * defers to the protected constructor.
     */
    public static final Creator<DoctorSchedule> CREATOR = new Creator<DoctorSchedule>() {
        @Override
        public DoctorSchedule createFromParcel(Parcel in) {
            return new DoctorSchedule(in);
        }

        @Override
        public DoctorSchedule[] newArray(int size) {
            return new DoctorSchedule[size];
        }
    };

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptIdFromHIS() {
        return deptIdFromHIS;
    }

    public void setDeptIdFromHIS(String deptIdFromHIS) {
        this.deptIdFromHIS = deptIdFromHIS;
    }

    public String getRegClass() {
        return regClass;
    }

    public void setRegClass(String regClass) {
        this.regClass = regClass;
    }

    public String getRegCost() {
        return regCost;
    }

    public void setRegCost(String regCost) {
        this.regCost = regCost;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getRegTimeType() {
        return regTimeType;
    }

    public void setRegTimeType(int regTimeType) {
        this.regTimeType = regTimeType;
    }

    public List<KeyValue> getRegDetailInfos() {
        return regDetailInfos;
    }

    public void setRegDetailInfos(List<KeyValue> regDetailInfos) {
        this.regDetailInfos = regDetailInfos;
    }

    /**
     * Returns the int itself, so its result is a number to compare, not a boolean to test.
     */
    public int isCurrent() {
        return current;
    }

    public void setIsCurrent(int current) {
        this.current = current;
    }
}

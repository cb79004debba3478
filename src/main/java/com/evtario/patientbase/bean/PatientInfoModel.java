/*
 * Patient profile that can be built from a MyInfoDB cursor row and passed through Android parcels.
 * parseDoctorModel reads a handful of columns by name from the first row, turns the gender text
 * into an int and the birthday text into both a raw string and a TimeInfo, and closes every
 * non-null cursor it is given. Parcel transfer writes the whole object as one fastjson string and
 * parses it back. Fields not read from the cursor, such as the lists and referral values, stay at
 * their defaults after parsing.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.db.MyInfoDB;
import java.util.List;

public class PatientInfoModel implements Parcelable {

    private String name;
    private int gender;
    private String mobile;
    private String avatar;
    private TimeInfo birthdate;
    private String brithdayStr;
    private String card_no;
    private String address;
    private List<String> address_list;
    private String has_chronic_disease;
    private String chronic_disease;
    private List<String> chronic_disease_list;
    private String referral;
    private int referral_status;
    private List<String> relateList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public TimeInfo getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(TimeInfo birthdate) {
        this.birthdate = birthdate;
    }

    public String getBrithdayStr() {
        return brithdayStr;
    }

    public void setBrithdayStr(String brithdayStr) {
        this.brithdayStr = brithdayStr;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<String> address_list) {
        this.address_list = address_list;
    }

    public String getHas_chronic_disease() {
        return has_chronic_disease;
    }

    public void setHas_chronic_disease(String has_chronic_disease) {
        this.has_chronic_disease = has_chronic_disease;
    }

    public String getChronic_disease() {
        return chronic_disease;
    }

    public void setChronic_disease(String chronic_disease) {
        this.chronic_disease = chronic_disease;
    }

    public List<String> getChronic_disease_list() {
        return chronic_disease_list;
    }

    public void setChronic_disease_list(List<String> chronic_disease_list) {
        this.chronic_disease_list = chronic_disease_list;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public int getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(int referral_status) {
        this.referral_status = referral_status;
    }

    public List<String> getRelateList() {
        return relateList;
    }

    public void setRelateList(List<String> relateList) {
        this.relateList = relateList;
    }

    /**
     * Reads the patient stored in MyInfoDB from the cursor's first row and closes the cursor.
     * Null when the cursor is null or empty.
     */
    public static PatientInfoModel parseDoctorModel(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // The try starts after the null check, so close runs for every non-null cursor, including
        // the empty and the throwing cases; callers must not reuse the cursor afterwards.
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PatientInfoModel model = new PatientInfoModel();
            model.setName(getString(cursor, MyInfoDB.Columns.PATIENT_NAME));
            String gender = getString(cursor, MyInfoDB.Columns.GENDER);
            // Null or empty text gives 0; otherwise the trimmed text is parsed, so "1 " gives 1.
            // Text such as "male", or whitespace only, throws NumberFormatException out of this
            // method after the cursor is closed.
            model.setGender(gender == null || gender.isEmpty() ? 0 : Integer.parseInt(gender.trim()));
            model.setMobile(getString(cursor, MyInfoDB.Columns.MOBILE));
            model.setAvatar(getString(cursor, MyInfoDB.Columns.AVATAR));
            model.setCard_no(getString(cursor, MyInfoDB.Columns.CARD_NO));
            model.setAddress(getString(cursor, MyInfoDB.Columns.ADDRESS));
            String birthday = getString(cursor, MyInfoDB.Columns.BIRTHDATE);
            // The raw text is kept next to the parsed TimeInfo, so a date that fails to parse
            // still survives as brithdayStr.
            model.setBrithdayStr(birthday);
            model.setBirthdate(parseBirthday(birthday));
            return model;
        } finally {
            cursor.close();
        }
    }

    private static String getString(Cursor cursor, MyInfoDB.Columns column) {
        // getColumnIndex gives -1 for an unknown column name, which becomes null here instead of a
        // getString failure, so a table missing a column leaves that field null.
        int index = cursor.getColumnIndex(column.getName());
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * "yyyy-M-d" to a TimeInfo with the year counted from 1900 and the month from 0; null for an
     * empty or malformed date.
     */
    private static TimeInfo parseBirthday(String birthday) {
        if (birthday == null) {
            return null;
        }
        // Example: " 1990-5-12 " trims and splits into three parts, giving year 90, month 4 and
        // date 12. "1990/05/12" or an empty string splits into one part and returns null.
        String[] parts = birthday.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            TimeInfo timeInfo = new TimeInfo();
            // The year is stored minus 1900 and the month from 0, so readers must add the offsets
            // back. The day is kept as given and nothing checks ranges, so "2000-13-40" yields
            // month 12 and date 40.
            timeInfo.setYear(Integer.parseInt(parts[0].trim()) - 1900);
            timeInfo.setMonth(Integer.parseInt(parts[1].trim()) - 1);
            timeInfo.setDate(Integer.parseInt(parts[2].trim()));
            return timeInfo;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested TimeInfo and the lists go into the same single JSON string; CREATOR reads
        // exactly one string back.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<PatientInfoModel> CREATOR = new Creator<PatientInfoModel>() {
        @Override
        public PatientInfoModel createFromParcel(Parcel source) {
            // Fields missing from the JSON keep their defaults: null for objects and 0 for gender
            // and referral_status.
            return JSON.parseObject(source.readString(), PatientInfoModel.class);
        }

        @Override
        public PatientInfoModel[] newArray(int size) {
            return new PatientInfoModel[size];
        }
    };
}

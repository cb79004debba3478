/*
 * Holds a doctor's profile (ids, names, hospital and department, statistics, display switches,
 * chat ids, friendship state and consultation services) and can pass it between screens in two
 * ways. It is Serializable, and ConsultationService is Serializable too, so the list field
 * serializes with it. Its Parcelable form writes the whole object as one fastjson JSON string
 * followed by the runtime class name, and CREATOR reads both back in that order, building a
 * FamilyDoctorInfo when that class name was written. updateDoctorInfo stores a profile through
 * DoctorInfoDB.
 */
package com.evtario.patientbase.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.evtario.patientbase.db.DoctorInfoDB;
import java.io.Serializable;
import java.util.List;

public class DoctorInfo implements Parcelable, Serializable {

    /**
     * May be empty; getUserGuid then falls back to doctor_guid.
     */
    private String guid;
    private String doctor_guid;
    private String doctor_name;
    private String title;
    private String avatar;
    private String department_name;
    private String hospital_name;
    private String skill;
    private String introduction;
    /**
     * Counts and rates are kept as Strings, so no number check or conversion happens here.
     */
    private String count;
    private String consultation;
    private String answer_rate;
    private String medal_count;
    private String recommand_index;
    /**
     * Like show_fca and show_gohome, a raw int code that no method of this class interprets.
     */
    private int show_recommand;
    private int show_fca;
    private int show_gohome;
    private int op_status;
    private String regServiceClass;
    private String doctor_talk_url;
    private String xbkp_user;
    private String easemob_user;
    private boolean friend;
    private boolean apply_friend;
    /**
     * Compared by doctorFlag() against the TYPE_IN_CHARGE_DOCTOR_ constants below.
     */
    private int doctorFlag;
    private String doctorText;
    private int has_registration;
    /**
     * Its element type is Serializable, so Java serialization of a DoctorInfo can include this
     * list.
     */
    private List<ConsultationService> consultation_service;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getConsultation() {
        return consultation;
    }

    public void setConsultation(String consultation) {
        this.consultation = consultation;
    }

    public String getAnswer_rate() {
        return answer_rate;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public String getMedal_count() {
        return medal_count;
    }

    public void setMedal_count(String medal_count) {
        this.medal_count = medal_count;
    }

    public String getRecommand_index() {
        return recommand_index;
    }

    public void setRecommand_index(String recommand_index) {
        this.recommand_index = recommand_index;
    }

    public int getShow_recommand() {
        return show_recommand;
    }

    public void setShow_recommand(int show_recommand) {
        this.show_recommand = show_recommand;
    }

    public int getShow_fca() {
        return show_fca;
    }

    public void setShow_fca(int show_fca) {
        this.show_fca = show_fca;
    }

    public int getShow_gohome() {
        return show_gohome;
    }

    public void setShow_gohome(int show_gohome) {
        this.show_gohome = show_gohome;
    }

    public int getOp_status() {
        return op_status;
    }

    public void setOp_status(int op_status) {
        this.op_status = op_status;
    }

    public String getRegServiceClass() {
        return regServiceClass;
    }

    public void setRegServiceClass(String regServiceClass) {
        this.regServiceClass = regServiceClass;
    }

    public String getDoctor_talk_url() {
        return doctor_talk_url;
    }

    public void setDoctor_talk_url(String doctor_talk_url) {
        this.doctor_talk_url = doctor_talk_url;
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public String getEasemob_user() {
        return easemob_user;
    }

    public void setEasemob_user(String easemob_user) {
        this.easemob_user = easemob_user;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isApply_friend() {
        return apply_friend;
    }

    public void setApply_friend(boolean apply_friend) {
        this.apply_friend = apply_friend;
    }

    public int getDoctorFlag() {
        return doctorFlag;
    }

    public void setDoctorFlag(int doctorFlag) {
        this.doctorFlag = doctorFlag;
    }

    public String getDoctorText() {
        return doctorText;
    }

    public void setDoctorText(String doctorText) {
        this.doctorText = doctorText;
    }

    public int getHas_registration() {
        return has_registration;
    }

    public void setHas_registration(int has_registration) {
        this.has_registration = has_registration;
    }

    public List<ConsultationService> getConsultation_service() {
        return consultation_service;
    }

    public void setConsultation_service(List<ConsultationService> consultation_service) {
        this.consultation_service = consultation_service;
    }

    /**
     * Values of doctorFlag: 0 is not signing, 1 is signing.
     */
    public static final int TYPE_IN_CHARGE_DOCTOR_NOT_SIGNING = 0;
    public static final int TYPE_IN_CHARGE_DOCTOR_SIGNING = 1;

    public String getUserGuid() {
        // A null or empty guid falls back to doctor_guid; for example, guid "" with doctor_guid
        // "d1" gives "d1". When both are missing, the result is doctor_guid, which may be null.
        return guid == null || guid.isEmpty() ? doctor_guid : guid;
    }

    public boolean doctorFlag() {
        // True only for 1; 0, an unset field and any other code give false.
        return doctorFlag == TYPE_IN_CHARGE_DOCTOR_SIGNING;
    }

    public int hasRegistration() {
        // Returns has_registration unchanged, the same value as getHas_registration.
        return has_registration;
    }

    public static void updateDoctorInfo(Context context, DoctorInfo info) {
        // A null profile is ignored; otherwise DoctorInfoDB's insertOrReplace is called with it.
        if (info != null) {
            DoctorInfoDB.getInstance(context).insertOrReplace(info);
        }
    }

    /**
     * One consultation service a doctor offers: a type text, a name, a price text and an integer
     * status, all stored as set.
     */
    public static class ConsultationService implements Serializable {

        private String type;

        private String name;

        private String price;

        private int status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fastjson writes the properties it reaches through public getters, so a new field without
        // a getter and setter is lost in the parcel round trip.
        dest.writeString(JSON.toJSONString(this));
        // The runtime class name goes second, so a subclass instance records its own class;
        // createFromParcel must read the two strings in this same order.
        dest.writeString(getClass().getName());
    }

    public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            String json = source.readString();
            String className = source.readString();
            Class<? extends DoctorInfo> cls = DoctorInfo.class;
            // Only FamilyDoctorInfo is recognised; any other class name, including an unlisted
            // subclass, comes back as a plain DoctorInfo without its extra fields.
            if (FamilyDoctorInfo.class.getName().equals(className)) {
                cls = FamilyDoctorInfo.class;
            }
            // The JSON from writeToParcel is parsed into the chosen class through its setters.
            return JSON.parseObject(json, cls);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            // Used when a DoctorInfo array is read from a parcel; the slots start null.
            return new DoctorInfo[size];
        }
    };
}

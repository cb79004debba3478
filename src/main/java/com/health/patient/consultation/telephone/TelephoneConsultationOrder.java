/*
 * Carries one booking from the booking screen to the confirm screen through an Intent, as a
 * Parcelable. The fields, and those of the nested Doctor, are written to the Parcel in declaration
 * order and read back in the same order by the protected constructors. tcConfirmOrderModel is left
 * out of both, so after crossing a Parcel it is null until it is set again.
 */
package com.health.patient.consultation.telephone;

import android.os.Parcel;
import android.os.Parcelable;

import com.health.patient.consultation.telephone.confirm.TCConfirmOrderModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A consultation order being booked (telephone, face to face or picture and text): the doctor, the time (scheduleId), the phone to answer, the description and pictures, the fee; the confirm screen adds what it loaded (not kept in a Parcel).
 */
public class TelephoneConsultationOrder implements Parcelable {
    /**
     * cost is kept as a String, in the form the reservation row hands it over.
     */
    private String cost;
    private String description;
    private List<String> imageList;
    private String answerPhone;
    private String scheduleId;
    private String displayTime;
    private Doctor doctor;
    /**
     * transient only affects Java serialization. The Parcel leaves this field out because
     * writeToParcel never writes it.
     */
    private transient TCConfirmOrderModel tcConfirmOrderModel;

    public TelephoneConsultationOrder() {
    }

    /**
     * The read order must match writeToParcel exactly. A new field has to go in at the same
     * position in both places, or every later field is read from the wrong slot.
     */
    protected TelephoneConsultationOrder(Parcel in) {
        cost = in.readString();
        description = in.readString();
        // A list written as null comes back as null, and an empty list comes back as an empty
        // ArrayList.
        imageList = in.createStringArrayList();
        answerPhone = in.readString();
        scheduleId = in.readString();
        displayTime = in.readString();
        // Doctor's class loader is passed so the nested Parcelable class can be resolved when the
        // Parcel is read.
        doctor = in.readParcelable(Doctor.class.getClassLoader());
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getAnswerPhone() {
        return answerPhone;
    }

    public void setAnswerPhone(String answerPhone) {
        this.answerPhone = answerPhone;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public TCConfirmOrderModel getTCConfirmOrderModel() {
        return tcConfirmOrderModel;
    }

    /**
     * Not part of the Parcel; whoever holds the order sets it after receiving it.
     */
    public void setTCConfirmOrderModel(TCConfirmOrderModel tcConfirmOrderModel) {
        this.tcConfirmOrderModel = tcConfirmOrderModel;
    }

    /**
     * The doctor shown on the confirm screen, held as a flat set of strings that are parceled in
     * field order.
     */
    public static class Doctor implements Parcelable {
        private String id;
        private String avatar;
        private String name;
        private String jobTitle;
        private String departmentName;
        private String hospitalName;

        public Doctor() {
        }

        /**
         * Must mirror writeToParcel below, field for field and in the same order.
         */
        protected Doctor(Parcel in) {
            id = in.readString();
            avatar = in.readString();
            name = in.readString();
            jobTitle = in.readString();
            departmentName = in.readString();
            hospitalName = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        @Override
        public int describeContents() {
            // 0 because this parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeString(jobTitle);
            dest.writeString(departmentName);
            dest.writeString(hospitalName);
        }

        /**
         * The CREATOR must be a public static field with exactly this name, or Parcel cannot
         * rebuild a Doctor.
         */
        public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
            @Override
            public Doctor createFromParcel(Parcel in) {
                return new Doctor(in);
            }

            @Override
            public Doctor[] newArray(int size) {
                return new Doctor[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 because neither this order nor its doctor holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cost);
        dest.writeString(description);
        // writeStringList pairs with createStringArrayList in the constructor.
        dest.writeStringList(imageList);
        dest.writeString(answerPhone);
        dest.writeString(scheduleId);
        dest.writeString(displayTime);
        // Writes the doctor's class name followed by its own writeToParcel output, and
        // readParcelable uses that name to find Doctor.CREATOR. A null doctor reads back as null.
        dest.writeParcelable(doctor, flags);
    }

    /**
     * Parcel finds this CREATOR by name when the order is read back from an Intent.
     */
    public static final Creator<TelephoneConsultationOrder> CREATOR = new Creator<TelephoneConsultationOrder>() {
        @Override
        public TelephoneConsultationOrder createFromParcel(Parcel in) {
            return new TelephoneConsultationOrder(in);
        }

        @Override
        public TelephoneConsultationOrder[] newArray(int size) {
            return new TelephoneConsultationOrder[size];
        }
    };
}

/*
 * Carries the state of a video-diagnosis booking between screens as a Parcelable. writeToParcel
 * writes the doctor, time and person as nested parcelables, the disease items as a typed list and
 * the pictures as a list of their urls only. The parcel constructor must read in exactly the same
 * order. After a round trip a null list is still null, and each picture is a new BaseImageInfo
 * with only its url set.
 */
package com.health.patient.videodiagnosis.appointment;

import android.os.Parcel;
import android.os.Parcelable;
import com.evtario.appbase.bean.BaseImageInfo;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * What a video-diagnosis booking has gathered so far, handed from screen to screen: doctor, time, price, the person, the condition and its uploaded pictures.
 */
public class VDAppointmentData implements Parcelable {
    private VDDoctorInfo doctorInfo;
    private AppointmentTime appointmentTime;
    /**
     * Amount and unit are kept as the strings given and are never parsed or checked here.
     */
    private String priceAmount;
    private String priceUnit;
    private TreatPeopleInfo treatPeopleInfo;
    private String diseaseDes;
    private List<PatientDiseaseInfoItem> diseaseInfoList;
    /**
     * Only the url of each picture survives parceling; any other field set on an entry is lost.
     */
    private List<BaseImageInfo> imageList;
    private String orderDescription;

    public VDAppointmentData() {
    }

    protected VDAppointmentData(Parcel in) {
        // Each type's own class loader is passed so readParcelable can find that class's CREATOR.
        doctorInfo = in.readParcelable(VDDoctorInfo.class.getClassLoader());
        appointmentTime = in.readParcelable(AppointmentTime.class.getClassLoader());
        priceAmount = in.readString();
        priceUnit = in.readString();
        treatPeopleInfo = in.readParcelable(TreatPeopleInfo.class.getClassLoader());
        diseaseDes = in.readString();
        // Returns null when a null list was written, so a null diseaseInfoList stays null after
        // the round trip.
        diseaseInfoList = in.createTypedArrayList(PatientDiseaseInfoItem.CREATOR);
        List<String> imageListUrls = in.createStringArrayList();
        // A null url list leaves imageList null, while an empty one gives an empty list.
        if (imageListUrls != null) {
            imageList = new ArrayList<>();
            for (String url : imageListUrls) {
                // Example: urls "a" and "b" come back as two new BaseImageInfo objects whose url
                // is "a" and "b" and whose other fields are unset.
                BaseImageInfo info = new BaseImageInfo();
                info.setUrl(url);
                imageList.add(info);
            }
        }
        orderDescription = in.readString();
    }

    public VDDoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(VDDoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public AppointmentTime getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(AppointmentTime appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public TreatPeopleInfo getTreatPeopleInfo() {
        return treatPeopleInfo;
    }

    public void setTreatPeopleInfo(TreatPeopleInfo treatPeopleInfo) {
        this.treatPeopleInfo = treatPeopleInfo;
    }

    public String getDiseaseDes() {
        return diseaseDes;
    }

    public void setDiseaseDes(String diseaseDes) {
        this.diseaseDes = diseaseDes;
    }

    public List<PatientDiseaseInfoItem> getDiseaseInfoList() {
        return diseaseInfoList;
    }

    public void setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
        this.diseaseInfoList = diseaseInfoList;
    }

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so nested objects are written under the same rules as this one.
        dest.writeParcelable(doctorInfo, flags);
        dest.writeParcelable(appointmentTime, flags);
        dest.writeString(priceAmount);
        dest.writeString(priceUnit);
        dest.writeParcelable(treatPeopleInfo, flags);
        dest.writeString(diseaseDes);
        dest.writeTypedList(diseaseInfoList);
        // Left null when imageList is null so the reader can tell an absent list from an empty
        // one.
        List<String> imageListUrls = null;
        if (imageList != null) {
            imageListUrls = new ArrayList<>();
            for (BaseImageInfo info : imageList) {
                // Every entry must be non-null, because getUrl is called on each one.
                imageListUrls.add(info.getUrl());
            }
        }
        dest.writeStringList(imageListUrls);
        dest.writeString(orderDescription);
    }

    public static final Creator<VDAppointmentData> CREATOR = new Creator<VDAppointmentData>() {
        @Override
        public VDAppointmentData createFromParcel(Parcel in) {
            return new VDAppointmentData(in);
        }

        @Override
        public VDAppointmentData[] newArray(int size) {
            return new VDAppointmentData[size];
        }
    };
}

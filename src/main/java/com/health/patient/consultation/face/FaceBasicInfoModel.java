/*
 * Plain bean for the consultation booking page, with no logic. FaceConsultationPresenter passes
 * FaceBasicInfoModel.class to its response handler, which gives back instances of this class.
 * defaultAppointTimeIndex is a position in appointTimeList.
 */
package com.health.patient.consultation.face;

import com.health.patient.videodiagnosis.AppointmentTime;
import java.util.List;

/**
 * What booking a consultation with a doctor shows: the doctor, the fee, the patient's phone, the times (defaultAppointTimeIndex -1: none) and the tips.
 */
public class FaceBasicInfoModel {
    private String avatar;
    private String doctorName;
    private String title;
    private String departmentName;
    private String hospitalName;
    /**
     * The fee is kept as text, and nothing here parses it.
     */
    private String consultFee;
    private String patientMobile;
    /**
     * The bookable times. The list may be null or empty when unset, and defaultAppointTimeIndex
     * must be read against it.
     */
    private List<AppointmentTime> appointTimeList;
    /**
     * An unset int field holds 0, so a missing value selects the first time rather than none.
     * Check the range before calling get(): for example, index 2 on a two-item list throws
     * IndexOutOfBoundsException.
     */
    private int defaultAppointTimeIndex;
    /**
     * tips, paymentDesc, tipsText and tipsMobile are separate display strings, each null until
     * set.
     */
    private String tips;
    private String paymentDesc;
    private String tipsText;
    private String tipsMobile;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getConsultFee() {
        return consultFee;
    }

    public void setConsultFee(String consultFee) {
        this.consultFee = consultFee;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public List<AppointmentTime> getAppointTimeList() {
        return appointTimeList;
    }

    public void setAppointTimeList(List<AppointmentTime> appointTimeList) {
        this.appointTimeList = appointTimeList;
    }

    public int getDefaultAppointTimeIndex() {
        return defaultAppointTimeIndex;
    }

    public void setDefaultAppointTimeIndex(int defaultAppointTimeIndex) {
        this.defaultAppointTimeIndex = defaultAppointTimeIndex;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getTipsMobile() {
        return tipsMobile;
    }

    public void setTipsMobile(String tipsMobile) {
        this.tipsMobile = tipsMobile;
    }
}

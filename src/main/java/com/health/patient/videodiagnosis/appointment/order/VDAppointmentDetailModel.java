/*
 * Holds one appointment as answered by the detail request, and is also the base of the cancel
 * result. The status field alone decides which actions a screen offers: paying only while unpaid,
 * cancelling while unpaid or booked, contacting customer service only when booked, and booking
 * again once finished or cancelled. A status outside the four constants makes all four checks
 * return false.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.appbase.bean.BaseImageInfo;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.Order;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import java.util.List;

/**
 * A video-diagnosis appointment in full: who and when (appointInfo), the condition, the disease history and pictures, the order's lines, and what its state allows (status: 0 unpaid, 1 booked, 2 finished, 3 cancelled).
 */
public class VDAppointmentDetailModel {
    /**
     * Can be null when the answer has no such object, so readers must check it before use.
     */
    private AppointInfoBean appointInfo;
    private String diseaseDescription;
    private List<BaseImageInfo> imageList;
    /**
     * Uses the same item type as the disease-history pager, one entry per category.
     */
    private List<PatientDiseaseInfoItem> diseaseHistory;
    /**
     * The order's lines as key/value pairs, in the order received.
     */
    private List<KeyValue> orderInfo;
    private String tips;
    /**
     * Stays 0, the unpaid value, when the answer carries no status, because an int field starts at
     * zero; such an appointment then offers payment and cancelling.
     */
    private int status;
    private String paymentStatusDes;
    private String serviceTele;
    private Order paymentInfo;

    public AppointInfoBean getAppointInfo() {
        return appointInfo;
    }

    public void setAppointInfo(AppointInfoBean appointInfo) {
        this.appointInfo = appointInfo;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    public List<PatientDiseaseInfoItem> getDiseaseHistory() {
        return diseaseHistory;
    }

    public void setDiseaseHistory(List<PatientDiseaseInfoItem> diseaseHistory) {
        this.diseaseHistory = diseaseHistory;
    }

    public List<KeyValue> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<KeyValue> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaymentStatusDes() {
        return paymentStatusDes;
    }

    public void setPaymentStatusDes(String paymentStatusDes) {
        this.paymentStatusDes = paymentStatusDes;
    }

    public String getServiceTele() {
        return serviceTele;
    }

    public void setServiceTele(String serviceTele) {
        this.serviceTele = serviceTele;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * These are the values of status that the four checks below compare against; any other value
     * turns every check off.
     */
    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_BOOKED = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_CANCELLED = 3;

    /**
     * True only for status 0; for example status 1 gives false.
     */
    public boolean showPaymentUI() {
        return status == STATUS_UNPAID;
    }

    /** An appointment not yet held can be cancelled. */
    public boolean showCancelOrderUI() {
        // For example status 0 or 1 gives true, and status 2 or 3 gives false.
        return status == STATUS_UNPAID || status == STATUS_BOOKED;
    }

    /**
     * True only for status 1, so an unpaid appointment does not offer customer service.
     */
    public boolean showContactCustomService() {
        return status == STATUS_BOOKED;
    }

    /**
     * True for status 2 or 3 and false for 0 or 1, so booking again never shows together with
     * cancelling or paying.
     */
    public boolean showMakeAppointmentAgain() {
        return status == STATUS_FINISHED || status == STATUS_CANCELLED;
    }

    /**
     * Describes the doctor, the department, the patient and the times, all kept as strings exactly
     * as received, age included.
     */
    public static class AppointInfoBean {
        private String doctorGuid;
        private String doctorName;
        private String departmentName;
        private String patientName;
        private String gender;
        private String age;
        private String appointTime;
        private String completeTime;

        public String getDoctorGuid() {
            return doctorGuid;
        }

        public void setDoctorGuid(String doctorGuid) {
            this.doctorGuid = doctorGuid;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }
    }
}

/*
 * Holds the parsed response of the appointment-list request: a title and one page of entries. The
 * presenter puts the title on the screen and passes the entries to the view, using an empty list
 * when the list is null. Each entry's status code is compared with the detail model's constants.
 * That comparison decides which single action the row offers and whether the row is highlighted.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.Order;

import java.util.List;

/**
 * One page of the patient's video-diagnosis appointments, and the screen's title.
 */
public class VDAppointmentListModel {
    private String title;
    /**
     * May be null in a response; the presenter treats null as an empty page, which on page one
     * shows the empty view.
     */
    private List<Entity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Entity> getList() {
        return list;
    }

    public void setList(List<Entity> list) {
        this.list = list;
    }

    /**
     * An appointment: its doctor, time and state, and the one action its state offers (status 0
     * unpaid: pay; 1 booked: contact the service; 2 finished or 3 cancelled: book again).
     */
    public static class Entity {
        private String orderId;
        private String doctorGuid;
        private String avatar;
        private String patientName;
        private String appointTime;
        /**
         * Text for the state exactly as received; the checks below go by status, not by this text.
         */
        private String statusText;
        /**
         * Compared with VDAppointmentDetailModel's STATUS_ constants; a value matching none of
         * them makes every check below false, so no action is offered.
         */
        private int status;
        private String serviceTele;
        private List<KeyValue> appointInfo;
        private Order paymentInfo;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDoctorGuid() {
            return doctorGuid;
        }

        public void setDoctorGuid(String doctorGuid) {
            this.doctorGuid = doctorGuid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getServiceTele() {
            return serviceTele;
        }

        public void setServiceTele(String serviceTele) {
            this.serviceTele = serviceTele;
        }

        public List<KeyValue> getAppointInfo() {
            return appointInfo;
        }

        public void setAppointInfo(List<KeyValue> appointInfo) {
            this.appointInfo = appointInfo;
        }

        public Order getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(Order paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public boolean isOnlyShowPay() {
            return status == VDAppointmentDetailModel.STATUS_UNPAID;
        }

        public boolean isOnlyShowContactCustomService() {
            return status == VDAppointmentDetailModel.STATUS_BOOKED;
        }

        /**
         * Both end states share the same action, so the two comparisons are combined.
         */
        public boolean isOnlyShowMakeAppointmentAgain() {
            return status == VDAppointmentDetailModel.STATUS_FINISHED || status == VDAppointmentDetailModel.STATUS_CANCELLED;
        }

        /** Unpaid appointments are marked in red. */
        public boolean isShowHighlighted() {
            // Uses the same condition as isOnlyShowPay, so every row offering the pay action is
            // also highlighted.
            return status == VDAppointmentDetailModel.STATUS_UNPAID;
        }
    }
}

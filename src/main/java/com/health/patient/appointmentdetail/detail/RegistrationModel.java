/*
 * Holds a registration detail as the server sends it and turns its integer flags into button
 * choices. Each flag counts as set only when it equals 1. Together, the pay and cancel flags
 * select exactly one of three button layouts, or none. The nested bean is a single patient row
 * with an optional image.
 */
package com.health.patient.appointmentdetail.detail;

import com.evtario.patientbase.bean.Order;

import java.util.List;

/**
 * A registration's detail: who it is for, its card, its order and which actions it allows
 * (pay, cancel, book again).
 */
public class RegistrationModel {
    private String appointmentGuid;
    private String doctorGuid;
    private String cardNumber;
    private String cancelTips;
    /**
     * Integer flags: 1 means yes, and any other value means no, including the default 0 when the
     * field is absent from the reply.
     */
    private int treatCardDeleted;
    private int canPay;
    private int canCancel;
    private int canAppointAgain;
    /**
     * Null when the reply carries no payment data, in which case RegistrationDetailsFragment
     * offers no payment.
     */
    private Order paymentInfo;
    private List<TreatPeopleInfoBean> treatPeopleInfo;

    public String getAppointmentGuid() {
        return appointmentGuid;
    }

    public void setAppointmentGuid(String appointmentGuid) {
        this.appointmentGuid = appointmentGuid;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCancelTips() {
        return cancelTips;
    }

    public void setCancelTips(String cancelTips) {
        this.cancelTips = cancelTips;
    }

    public int getTreatCardDeleted() {
        return treatCardDeleted;
    }

    public void setTreatCardDeleted(int treatCardDeleted) {
        this.treatCardDeleted = treatCardDeleted;
    }

    public int getCanPay() {
        return canPay;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public int getCanAppointAgain() {
        return canAppointAgain;
    }

    public void setCanAppointAgain(int canAppointAgain) {
        this.canAppointAgain = canAppointAgain;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<TreatPeopleInfoBean> getTreatPeopleInfo() {
        return treatPeopleInfo;
    }

    public void setTreatPeopleInfo(List<TreatPeopleInfoBean> treatPeopleInfo) {
        this.treatPeopleInfo = treatPeopleInfo;
    }

    public boolean isTreatCardDeleted() {
        return treatCardDeleted == 1;
    }

    /**
     * Worked cases: canPay 1 with canCancel 0 gives only the payment button; 1 and 1 selects
     * showPaymentAndCancelBtn instead; 0 and 0 selects none of the three layouts.
     */
    public boolean onlyShowPaymentBtn() {
        return canPay == 1 && canCancel != 1;
    }

    /**
     * Mirror of onlyShowPaymentBtn. A canPay of 2 counts as not payable, so canCancel 1 with
     * canPay 2 still shows only the cancel button.
     */
    public boolean onlyShowCancelAppointmentBtn() {
        return canCancel == 1 && canPay != 1;
    }

    public boolean showPaymentAndCancelBtn() {
        return canPay == 1 && canCancel == 1;
    }

    /**
     * Independent of the pay and cancel flags, so it can be true together with any of the three
     * layouts.
     */
    public boolean onShowAppointmentAgainBtn() {
        return canAppointAgain == 1;
    }

    /**
     * One row about the patient (name, card ...), optionally with a picture (e.g. the card's
     * bar code).
     */
    public static class TreatPeopleInfoBean {
        private String title;
        private String content;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * True only for a non-null, non-empty URL; a URL made only of spaces still counts as
         * present.
         */
        public boolean showImageView() {
            return imageUrl != null && !imageUrl.isEmpty();
        }
    }
}

/*
 * Fields of one order as read by Presenter.getOrderDetail, each with a plain getter and setter,
 * plus three checks that derive the detail screen's buttons from the numeric status alone.
 */
package com.health.patient.networkhospital.detail;

import java.util.List;

/**
 * A network-hospital order (nethospital/order_detail): the booking, its description and pictures, its cost and card, and which actions its state allows (status 0 unpaid: pay or cancel; 2 paid, not yet seen: cancel; 4 cancelled: book again).
 */
public class DiseaseOrderDetail {
    private String orderId;
    private String doctorGuid;
    private String orderTime;
    /**
     * An int, so an answer without a status reads as 0 and shows pay and cancel, as for an unpaid
     * order.
     */
    private int status;
    /**
     * Display text kept apart from status; no button check reads it.
     */
    private String statusText;
    private String doctorName;
    private String department;
    private String patientName;
    private String orderType;
    private String inquiryType;
    private String describe;
    /**
     * Stays null when the answer has no pictures, so readers must check for null.
     */
    private List<String> imageList;
    /**
     * Kept as the server's text and not parsed into a number.
     */
    private String cost;
    private String cardId;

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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * For example, status 0 gives pay true, cancel true and again false; status 2 gives only
     * cancel.
     */
    public boolean showPayBtn() {
        return status == 0;
    }

    public boolean showCancelBtn() {
        return status == 0 || status == 2;
    }

    /**
     * Status 4 shows only this button; a status outside 0, 2 and 4, such as 1 or 3, shows none of
     * the three.
     */
    public boolean showAgainBtn() {
        return status == 4;
    }
}

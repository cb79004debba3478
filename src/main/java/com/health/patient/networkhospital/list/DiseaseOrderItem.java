/*
 * Carries one order's display values as plain strings: each field has a getter and a setter that
 * store and return it unchanged, with no checks or parsing, so a field never set reads back as
 * null and the time, status and type stay text for whoever shows them.
 */
package com.health.patient.networkhospital.list;

/**
 * One network-hospital order in the order list (nethospital/order_list).
 */
public class DiseaseOrderItem {
    private String orderId;
    private String doctorAvatar;
    private String doctorName;
    private String doctorDepartment;
    /**
     * Kept as the text received; no date parsing or formatting happens here.
     */
    private String orderTime;
    /**
     * Status and type are strings, so any comparison against them has to be by text, not by
     * number.
     */
    private String orderStatus;
    private String orderType;
    private String patientName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorDepartment() {
        return doctorDepartment;
    }

    public void setDoctorDepartment(String doctorDepartment) {
        this.doctorDepartment = doctorDepartment;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}

/*
 * Holds one order of the user's order list, mostly as plain fields filled from the server. The
 * consult type and the member-service flag are read through the is... helpers instead of getters.
 * Because isTelephoneConsultation checks only the type, it is also true for every member-service
 * telephone consult.
 */
package com.health.patient.myorder.model;

/**
 * One order of the user's order list. type is the consult type: 1 telephone, 2 face to face,
 * 4 video diagnosis, 7 image-text; bhFlag 1 marks a telephone consultation of the member service.
 */
public class InfoListModel {

    /**
     * Read through the is... helpers; type 2, face to face, has no helper of its own.
     */
    private int type;
    /**
     * Numeric status; statusText holds the text to show for it.
     */
    private int status;
    private String statusText;
    private String orderId;
    private String avatar;
    private String doctorName;
    private String doctorGuid;
    private String doctorXBKPName;
    private String departmentName;
    private String patientTelephone;
    private String orderTime;
    private String finishTime;
    private String cost;
    private String callTime;
    /**
     * Number for calling customer service about this order.
     */
    private String serviceTele;
    /**
     * Write-only from outside; it is read only by isBHTelephoneConsultation.
     */
    private int bhFlag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getDoctorXBKPName() {
        return doctorXBKPName;
    }

    public void setDoctorXBKPName(String doctorXBKPName) {
        this.doctorXBKPName = doctorXBKPName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPatientTelephone() {
        return patientTelephone;
    }

    public void setPatientTelephone(String patientTelephone) {
        this.patientTelephone = patientTelephone;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getServiceTele() {
        return serviceTele;
    }

    public void setServiceTele(String serviceTele) {
        this.serviceTele = serviceTele;
    }

    public void setBhFlag(int bhFlag) {
        this.bhFlag = bhFlag;
    }

    /**
     * True for every type 1 order, with or without bhFlag, so a caller that must tell the two
     * apart has to test isBHTelephoneConsultation first.
     */
    public boolean isTelephoneConsultation() {
        return type == 1;
    }

    /**
     * Needs both values; bhFlag 1 on any other type gives false.
     */
    public boolean isBHTelephoneConsultation() {
        return type == 1 && bhFlag == 1;
    }

    /**
     * True only for type 4.
     */
    public boolean isVideoDiagnosis() {
        return type == 4;
    }

    /**
     * True only for type 7.
     */
    public boolean isImageTextDiagnosis() {
        return type == 7;
    }
}

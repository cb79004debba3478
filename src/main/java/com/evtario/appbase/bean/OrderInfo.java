package com.evtario.appbase.bean;

/**
 * One drug order of the patient.
 */
public class OrderInfo {
    private String orderId;
    private String prescriptionId;
    private String doctorName;
    private String doctorXbkp;
    private String totalMoney;
    private String createTime;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorXbkp() {
        return doctorXbkp;
    }

    public void setDoctorXbkp(String doctorXbkp) {
        this.doctorXbkp = doctorXbkp;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

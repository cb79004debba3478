package com.health.patient.videodiagnosis.waitingroom;

/**
 * One of today's video appointments in the waiting room, with what to show by type (1 places ahead in waitingNum, 2 the doctor may be called again, 3 wait patiently, 4 not today yet, 5 no appointment).
 */
public class VideoDiagnosisWaitingRoomItem {
    /**
     * The id to pass to callAgain. It only matters for rows of type 2.
     */
    private String orderId;
    /**
     * Picks what the row shows, by the codes listed on the class.
     */
    private int type;
    private String doctorName;
    private String departmentName;
    private String appointTime;
    /**
     * Held as text, not a number. It is only meant for type 1, where it counts the places ahead.
     */
    private String waitingNum;
    private String content;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getWaitingNum() {
        return waitingNum;
    }

    public void setWaitingNum(String waitingNum) {
        this.waitingNum = waitingNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one appointment as a plain data record: its id and type, the department, the doctor's
 * name, title and avatar, a time text, and integer status and payment status codes. It has no
 * logic, and every getter returns what was last set, or null or zero when nothing was set.
 */
package com.evtario.patientbase.bean;

public class Appointment {

    private String id;
    private String type;
    private String department_name;
    private String doctor_avatar;
    private String doctor_name;
    private String doctor_title;
    private String time;
    /**
     * Kept as raw integer codes that this class does not interpret; an unset value reads as 0.
     */
    private int status;
    private int payment_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }

    public void setDoctor_avatar(String doctor_avatar) {
        this.doctor_avatar = doctor_avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

}

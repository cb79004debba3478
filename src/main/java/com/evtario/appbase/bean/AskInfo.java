/*
 * Holds one asked question as plain fields with getters and setters and no checks. The time and
 * status are kept as String like the rest, so any parsing or comparing is left to the code that
 * reads them.
 */
package com.evtario.appbase.bean;

/**
 * One question the patient asked a doctor; the doctor's IM account opens the conversation.
 */
public class AskInfo {
    private String askId;
    private String content;
    private String doctorName;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String doctorXbkp;
    private String createTime;
    /**
     * The status is text, not an enum, so the values that mark each state are decided by the
     * reader.
     */
    private String status;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

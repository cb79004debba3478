package com.health.patient.medicationreminder.list;

import java.util.List;

/**
 * One medication reminder: the drug, the start date, the times of day, the cycle and whether it
 * is on (open 1) or off (0). For the edit screen the server adds the choosable cycles and the date
 * range of the start date picker (current, endTime).
 */
public class MedicationReminderBean {

    private String remindId;
    private String name;
    /**
     * 1 means on and 0 off. It is sent as text when saving.
     */
    private int open;
    private String date;
    private String cycle;
    /**
     * Times of day. The detail presenter joins them with commas when saving.
     */
    private List<String> time;
    /**
     * cycleArray, current and endTime are read from the server only. The save request does not
     * send them back.
     */
    private List<String> cycleArray;
    private String current;
    private String endTime;

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getCycleArray() {
        return cycleArray;
    }

    public void setCycleArray(List<String> cycleArray) {
        this.cycleArray = cycleArray;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

package com.health.patient.dongdali.detail.record;

/**
 * One dose of a vaccine: its sequence, whether it was given (state 1, on dateInterval in seconds,
 * shown as dateString) or not yet (state 0, date is the age it is due at).
 */
public class VaccineCountRecord {

    private String sequence;
    /**
     * 1 means the dose was given and 0 means it is not given yet. Other values are passed through
     * untouched.
     */
    private int state;
    private String stateText;
    private String date;
    private String dateString;
    /**
     * This is in seconds, while VaccineCountRecords.birthdayInterval is in milliseconds. Multiply
     * by 1000 before comparing the two.
     */
    private long dateInterval;

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public long getDateInterval() {
        return dateInterval;
    }

    public void setDateInterval(long dateInterval) {
        this.dateInterval = dateInterval;
    }
}

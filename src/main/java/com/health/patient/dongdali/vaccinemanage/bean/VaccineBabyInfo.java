package com.health.patient.dongdali.vaccinemanage.bean;

/**
 * The baby whose vaccines are followed: name, sex ("1" boy, "0" girl) and birthday (dateInterval in seconds, dateString for display).
 */
public class VaccineBabyInfo {

    private String name;
    /**
     * This is a string, so compare it with "1" and "0", not with numbers.
     */
    private String sex;
    /**
     * Seconds, like a dose's dateInterval. VaccineCountRecords.birthdayInterval holds the birthday
     * in milliseconds.
     */
    private long dateInterval;
    private String dateString;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getDateInterval() {
        return dateInterval;
    }

    public void setDateInterval(long dateInterval) {
        this.dateInterval = dateInterval;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}

/*
 * Three strings for a sign record: today plus current week and month numbers. The counts are text,
 * not ints, so any arithmetic on them needs parsing by the caller, and a missing value stays null.
 */
package com.evtario.patientbase.bean;

public class SignInfo {

    private String today;
    private String current_week_num;
    private String current_month_num;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getCurrent_week_num() {
        return current_week_num;
    }

    public void setCurrent_week_num(String current_week_num) {
        this.current_week_num = current_week_num;
    }

    public String getCurrent_month_num() {
        return current_month_num;
    }

    public void setCurrent_month_num(String current_month_num) {
        this.current_month_num = current_month_num;
    }

}

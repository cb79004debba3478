package com.evtario.mvp.articlelist.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date as the server sends it (the fields of java.util.Date): year from 1900, month from 0,
 * day of month, and the epoch milliseconds.
 */
public class TimeInfo {
    /**
     * Years count from 1900 and months from 0, as in java.util.Date, so year 100 prints as 2000
     * and month 0 as 01.
     */
    private int year;
    private int month;
    private int date;
    private long time;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The date as "yyyy-MM-dd": from the epoch time when it is set, else from the fields; empty
     * when neither is.
     */
    public String getDisplayTime() {
        // The epoch time wins whenever it is positive; zero or negative falls back to the fields.
        if (time > 0) {
            // A fixed locale keeps the digits the same on every device; the day follows the device
            // time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        }
        if (year > 0 && date > 0) {
            return String.format(Locale.CHINA, "%04d-%02d-%02d", year + 1900, month + 1, date);
        }
        return "";
    }
}

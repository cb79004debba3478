package com.healthrecord.m;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one year. Two groups are equal when they are of the same year, so pages can be
 * merged year by year.
 */
public class HealthRecord {

    private String year;
    private List<Health> list = new ArrayList<>();

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<Health> getList() {
        return list;
    }

    public void setList(List<Health> list) {
        // The list is copied and null becomes empty, so getList never returns null. Later changes
        // to the caller's list don't reach this group.
        this.list = list == null ? new ArrayList<Health>() : new ArrayList<>(list);
    }

    @Override
    public boolean equals(Object o) {
        // Only the year counts. Groups of the same year are equal whatever their entries, and two
        // groups with a null year are equal too.
        return o instanceof HealthRecord && TextUtils.equals(year, ((HealthRecord) o).year);
    }

    @Override
    public int hashCode() {
        return year == null ? 0 : year.hashCode();
    }
}

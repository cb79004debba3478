/*
 * A bean for the upcoming vaccination in the screen head, held by VaccineTopInfo. Every scalar
 * field is a string as sent, including today, which is a flag written as text rather than a
 * boolean. list holds NameCost entries: the vaccines of that visit with their id, name and cost.
 * fastjson fills all of these by property name.
 */
package com.health.patient.dongdali.vaccinemanage.bean;

import java.util.List;

/**
 * The next vaccination: its date, how long until it (countdown), whether it is today ("1") or
 * later ("0"), and its doses.
 */
public class VaccineNext {

    private String tips;
    private String date;
    private String countdown;
    /**
     * Compare this as text with "1". A missing key leaves it null, not "0", so code that tests for
     * "0" will not catch that case.
     */
    private String today;
    private List<NameCost> list;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public List<NameCost> getList() {
        return list;
    }

    public void setList(List<NameCost> list) {
        this.list = list;
    }

    /** A vaccine of the next vaccination and what it costs. */
    public static class NameCost {
        private String id;
        private String name;
        /**
         * The cost is a display string, not a number, so any sum over the list needs parsing
         * first.
         */
        private String cost;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }
    }
}

package com.health.patient.signhistory.m;

import java.util.ArrayList;
import java.util.List;

/**
 * The days ("yyyy-MM-dd") of one month on which the user signed in.
 */
public class SignDate {

    private List<String> history_list = new ArrayList<>();

    public List<String> getHistory_list() {
        return history_list;
    }

    /**
     * Null becomes an empty list, so getHistory_list never returns null.
     */
    public void setHistory_list(List<String> history_list) {
        this.history_list = history_list == null ? new ArrayList<String>() : history_list;
    }
}

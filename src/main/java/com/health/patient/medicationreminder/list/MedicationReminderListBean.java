/*
 * Holds the reminders of one list response, which fastjson fills from the response's data object.
 */
package com.health.patient.medicationreminder.list;

import java.util.List;

/**
 * One page of the user's medication reminders.
 */
public class MedicationReminderListBean {

    private List<MedicationReminderBean> array;

    public List<MedicationReminderBean> getArray() {
        return array;
    }

    public void setArray(List<MedicationReminderBean> array) {
        this.array = array;
    }
}

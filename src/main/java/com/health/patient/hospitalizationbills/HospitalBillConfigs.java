package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.patient.util.PatientUtil;

import java.util.List;

/**
 * How this hospital's inpatient bill screen is set up, from the activity configs
 * "HospitalBillActivity": "Version1" a bill of one day, "Version2" (the default) with the
 * admission records and a calendar of the days that have bills; "ItemStreamLine" one line per item.
 */
public class HospitalBillConfigs {

    private final List<String> mConfigs;

    public HospitalBillConfigs(Context context) {
        // The configs are read once here, so a change made later is not seen by this instance.
        mConfigs = PatientUtil.getActivityConfigs(context, "HospitalBillActivity");
    }

    public boolean isVersion1() {
        return mConfigs.contains("Version1");
    }

    /**
     * Any list without "Version1" means Version2, including an empty list or one with unknown
     * entries.
     */
    public boolean isVersion2() {
        return !isVersion1();
    }

    public boolean isItemStreamLine() {
        return mConfigs.contains("ItemStreamLine");
    }
}

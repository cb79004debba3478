package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.patient.paymentresult.v.SectionAdapter;

/**
 * The summary lines of an inpatient's bill (total, deposit, balance ...) from the bill's config_info.
 */
public class HospitalBillSummaryAdapter extends SectionAdapter {

    /**
     * This adds nothing to SectionAdapter; the type only names its use for the bill summary.
     */
    public HospitalBillSummaryAdapter(Context context) {
        super(context);
    }
}

package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.view.View;

/**
 * The inpatient bill of one day; another day is chosen from the admission date up to today.
 */
public class HospitalBillFragmentV1 extends HospitalBillParentFragment {

    public static HospitalBillFragmentV1 newInstance(Bundle bundle) {
        HospitalBillFragmentV1 fragment = new HospitalBillFragmentV1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        openHospitalRecordsView.setVisibility(View.GONE);
    }

    @Override
    protected void switchDate() {
        String selected = queryHospitalBillsParams.getBillDateStr();
        String today = com.timessquare.CalendarUtil.getDate(new java.util.Date(), DATA_FORMAT_STR);
        String first = queryHospitalBillsParams.getInPatientDate();
        if (android.text.TextUtils.isEmpty(first)) {
            first = selected;
        }
        if (android.text.TextUtils.isEmpty(first) || android.text.TextUtils.isEmpty(selected)) {
            return;
        }
        showCalendarPopWindow(first, today, selected);
    }
}

/*
 * Shows a single day's inpatient bill on top of the parent bill fragment: it hides the records
 * view, copies the admission date into the shared query parameters when hospital info arrives, and
 * limits the day picker to the span from that date to today.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtario.patientbase.bean.PatientBillListModel;
import com.timessquare.CalendarUtil;

import java.util.Date;

/**
 * The inpatient bill of one day; another day is chosen between the admission date and today.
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
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel) {
        super.refreshHospitalInfo(patientBillListModel);
        // A null model leaves any earlier admission date in place.
        if (patientBillListModel != null) {
            queryHospitalBillsParams.setInPatientDate(patientBillListModel.getInPatientDate());
        }
    }

    @Override
    protected void switchDate() {
        String selected = queryHospitalBillsParams.getBillDateStr();
        String first = queryHospitalBillsParams.getInPatientDate();
        // Without both the admission date and the current bill date there is no range or
        // selection, so no calendar opens.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(selected)) {
            return;
        }
        showCalendarPopWindow(first, CalendarUtil.getDate(new Date(), DATA_FORMAT_STR), selected);
    }
}

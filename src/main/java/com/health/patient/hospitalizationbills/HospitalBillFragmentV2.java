/*
 * Version 2 of the bill screen adds hospital-record selection and a date picker limited to the
 * dates the server reports. Each bill model that arrives refreshes the available-date list and
 * stores its admission date in the shared query parameters; switchDate and the calendar decorator
 * then read that list. Tapping the record arrow opens the records screen. When a
 * SelectHospitalRecordEvent comes back on the main thread, paging restarts at page 0 and the bills
 * for the chosen admission are requested.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.health.patient.hospitalized.record.HospitalRecordsActivity;
import com.health.patient.hospitalized.record.SelectHospitalRecordEvent;
import com.squareup.timessquare.CalendarCellDecorator;
import com.timessquare.SelectDateDecorator;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HospitalBillFragmentV2 extends HospitalBillParentFragment {
    /**
     * Dates the calendar may offer. Each model replaces this list, and it is never left null,
     * because a missing or empty list from the model becomes an empty list.
     */
    private List<String> availableDateList = new ArrayList<>();

    public static HospitalBillFragmentV2 newInstance(Bundle bundle) {
        HospitalBillFragmentV2 fragment = new HospitalBillFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        openHospitalRecordsView.setVisibility(View.VISIBLE);
    }

    private void syncHospitalBill(boolean isProgress, String billDateStr, String hospitalNumber, String inPatientDate) {
        // A fresh params object is built so the chosen hospital number and dates go into this one
        // request without overwriting the shared queryHospitalBillsParams; only the identity
        // fields are copied from it.
        QueryHospitalBillsParams tempQueryHospitalBillsParams = new QueryHospitalBillsParams();

        tempQueryHospitalBillsParams.setQueryType(queryHospitalBillsParams.getQueryType());
        tempQueryHospitalBillsParams.setCardId(queryHospitalBillsParams.getCardId());
        tempQueryHospitalBillsParams.setPersonId(queryHospitalBillsParams.getPersonId());
        tempQueryHospitalBillsParams.setHospitalNumber(hospitalNumber);
        tempQueryHospitalBillsParams.setSerialNumber(queryHospitalBillsParams.getSerialNumber());
        tempQueryHospitalBillsParams.setMobile(queryHospitalBillsParams.getMobile());
        tempQueryHospitalBillsParams.setIdentityCard(queryHospitalBillsParams.getIdentityCard());

        tempQueryHospitalBillsParams.setBillDateStr(billDateStr);
        tempQueryHospitalBillsParams.setInPatientDate(inPatientDate);
        hospitalBillPresenter.getHospitalBill(isProgress, tempQueryHospitalBillsParams, mPageIndex, PAGE_SIZE);
    }

    @Override
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel) {
        super.refreshHospitalInfo(patientBillListModel);
        if (patientBillListModel == null) {
            Logger.e(TAG, "model is null!");
            availableDateList.clear();
        } else {
            queryHospitalBillsParams.setInPatientDate(patientBillListModel.getInPatientDate());
            availableDateList = patientBillListModel.getAvailableDateArray();
            if (null == availableDateList || availableDateList.isEmpty()) {
                availableDateList = Collections.emptyList();
            }
        }
    }

    @Override
    protected void switchDate() {
        String defaultDate = queryHospitalBillsParams.getBillDateStr();

        // With no available dates or no current bill date there is no range or default to show, so
        // the picker is not opened.
        if (availableDateList.isEmpty() || TextUtils.isEmpty(defaultDate)) {
            Logger.e(TAG, "availableDateList or billDateStr is empty!");
            return;
        }
        // The first and last entries bound the picker. For a three-entry list the range runs from
        // entry 0 to entry 2, with the current bill date preselected.
        final String StartStr = availableDateList.get(0);
        final String endStr = availableDateList.get(availableDateList.size() - 1);

        showCalendarPopWindow(StartStr, endStr, defaultDate);
    }

    @Override
    protected List<CalendarCellDecorator> getCalendarCellDecorators() {
        final List<CalendarCellDecorator> decoratorList = new ArrayList<>(1);
        decoratorList.add(new SelectDateDecorator("yyyy-MM-dd", availableDateList));
        return decoratorList;
    }


    @OnClick(R.id.record_right_arrow_iv)
    public void queryHospitalRecords() {
        HospitalRecordsActivity.start(getContext(), queryHospitalBillsParams);
    }


    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectHospitalRecordEvent) {
            handleSelectHospitalRecordEvent((SelectHospitalRecordEvent) event);
        } else {
            super.onEventMainThread(event);
        }
    }

    private void handleSelectHospitalRecordEvent(SelectHospitalRecordEvent event) {
        // The page index returns to 0 so the new admission's bills start from the first page, and
        // the bill date is passed empty rather than carried over from the previous admission.
        mPageIndex = 0;
        syncHospitalBill(true, "", event.getInPatientNo(), event.getInPatientDate());
    }
}

/*
 * Shows inpatient details in a web page instead of calling a presenter. query() stores the entered
 * identifiers for the logged-in account, picks a base URL, and builds a query string from the base
 * screen's fields. The URL choice depends on whether only cards are shown and on a "Version2"
 * entry in the "InPatientReportQuery" config. Each query method reports one shared statistics
 * event, while the scanner reports its own.
 */
package com.health.patient.query.report;

import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

import java.util.List;

public class QueryHospitalReportActivity extends AbstractQueryHospitalInfoActivity {

    @Override
    protected String getCustomTitle() {
        return getString(R.string.galberex_title_inpatient_detail);
    }

    @Override
    public void query() {
        saveHospitalInfo();
        String url = SystemFunction.getInpatientDetailUrl(PatientUtil.isOnlyShowCards(this));
        List<String> config = PatientUtil.getActivityConfigs(this,
                "InPatientReportQuery");
        // The "Version2" URL replaces the one chosen above, whatever isOnlyShowCards returned.
        if (config != null && config.contains("Version2")) {
            url = SystemFunction.getInPatientReportUrl();
        }
        String title = getString(R.string.galberex_title_inpatient_detail);
        // Hospital number is sent as inPatientNo and serial number as depositFlowNo.
        gotoWebViewActivity(url, title, mQueryType, mCardId, mPersonId,
                mHealthCardId, mHospitalNumber, mSerialNumber,
                mPhoneNumber, mIdNumber);
    }

    private void gotoWebViewActivity(String url, String title, String queryType, String cardId,
                                     String personId, String healthCardId, String inPatientNo,
                                     String depositFlowNo, String mobile, String mIdNumber) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // queryType is always appended, even when empty; the other fields are appended only when
        // non-empty.
        stringBuilder.append("?&queryType=").append(queryType);
        // Example: queryType "1" and card id "123" with all else empty gives url +
        // "?&queryType=1&cardId=123".
        if (!TextUtils.isEmpty(cardId)) {
            stringBuilder.append("&cardId=").append(cardId);
        }

        if (!TextUtils.isEmpty(personId)) {
            stringBuilder.append("&personId=").append(personId);
        }

        if (!TextUtils.isEmpty(inPatientNo)) {
            stringBuilder.append("&inPatientNo=").append(inPatientNo);
        }

        if (!TextUtils.isEmpty(healthCardId)) {
            stringBuilder.append("&healthCardId=").append(healthCardId);
        }

        if (!TextUtils.isEmpty(depositFlowNo)) {
            stringBuilder.append("&depositFlowNo=").append(depositFlowNo);
        }

        if (!TextUtils.isEmpty(mobile)) {
            stringBuilder.append("&mobile=").append(mobile);
        }

        if (!TextUtils.isEmpty(mIdNumber)) {
            stringBuilder.append("&identityId=").append(mIdNumber);
        }
        PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString(), false);
    }

    @Override
    protected void reportScannerViewClickEvent() {
        // Passes the previous mLastTime, then resets it to now so the next report receives this
        // moment.
        StatisticsUtils.reportViewMedicalReportQRCodeQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void reportQueryByHospitalAndIDNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalAndSerialNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByRegistrationPeopleEvent() {
        reportQueryReportByButtonEvent();
    }

    private void reportQueryReportByButtonEvent() {
        StatisticsUtils.reportViewMedicalReportQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }


    /**
     * Same storage as the bill screen, keyed by last login account. An empty field is skipped, so
     * a value stored earlier for that account stays in place.
     */
    private void saveHospitalInfo() {
        final String user = IntentUtils.getLastLoginAccount();

        if (!TextUtils.isEmpty(mHospitalNumber)) {
            AppSharedPreferencesHelper.setHospitalNumber(user, mHospitalNumber);
        }

        if (!TextUtils.isEmpty(mSerialNumber)) {
            AppSharedPreferencesHelper.setSerialNumber(user, mSerialNumber);
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            AppSharedPreferencesHelper.setPhoneNumber(user, mPhoneNumber);
        }

        if (!TextUtils.isEmpty(mIdNumber)) {
            AppSharedPreferencesHelper.setIDNumber(user, mIdNumber);
        }
    }
}

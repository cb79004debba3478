/*
 * Reads a screen's query ways once, in the constructor, and answers questions about them by plain
 * string membership tests; the screen type only picks the title and the bill and report checks.
 * Unknown strings in the config are ignored by every check.
 */
package com.health.patient.query;

import android.content.Context;

import com.galberex.center.R;
import com.health.patient.util.PatientUtil;

import java.util.List;

/**
 * How an inpatient look-up screen asks for the patient, per screen (fromType: 1 bill, 2 report,
 * 3 reservation check, 4 questionnaire, 5 deposit). The activity config "QueryHospitalInfo_<fromType>"
 * lists the ways: "HospitalAndSerialNumber", "HospitalAndPhoneNumber", "HospitalAndIDNumber" or
 * "HospitalNumber", "RegistrationPeople", and "Scanner" for the barcode scanner; without a config
 * the hospital number and the visiting person are offered.
 */
public class QueryHospitalInfoConfig {

    public static final int TYPE_HOSPITAL_BILL = 1;
    public static final int TYPE_HOSPITAL_REPORT = 2;
    public static final int TYPE_RESERVATION_CHECK = 3;
    public static final int TYPE_QUESTIONNAIRE = 4;
    public static final int TYPE_PAY_DEPOSIT = 5;

    private final int mFromType;
    /**
     * Compared by exact, case-sensitive string match.
     */
    private final List<String> mConfigs;

    public QueryHospitalInfoConfig(Context context, int fromType) {
        mFromType = fromType;
        mConfigs = PatientUtil.getActivityConfigs(context, "QueryHospitalInfo_" + fromType);
        // Only an empty list gets the default; a config holding only unknown entries keeps them,
        // so isEmpty then returns true.
        if (mConfigs.isEmpty()) {
            mConfigs.add("HospitalNumber");
            mConfigs.add("RegistrationPeople");
        }
    }

    /**
     * Static so a caller can test a fromType before building a config.
     */
    public static boolean isReservationCheck(int fromType) {
        return fromType == TYPE_RESERVATION_CHECK;
    }

    public boolean isEmpty() {
        // Scanner is not counted, so a config holding only "Scanner" makes this true.
        return !isTypeQueryByHospitalAndSerialNumber() && !isTypeQueryByHospitalAndPhoneNumber()
                && !isTypeQueryByHospitalAndIDNumber() && !isTypeQueryByHospitalNumber()
                && !isTypeQueryByRegistrationPeople();
    }

    public boolean isTypeQueryByHospitalAndSerialNumber() {
        return mConfigs.contains("HospitalAndSerialNumber");
    }

    public boolean isTypeQueryByHospitalAndPhoneNumber() {
        return mConfigs.contains("HospitalAndPhoneNumber");
    }

    public boolean isTypeQueryByHospitalAndIDNumber() {
        return mConfigs.contains("HospitalAndIDNumber");
    }

    public boolean isTypeQueryByHospitalNumber() {
        return mConfigs.contains("HospitalNumber");
    }

    public boolean isTypeQueryByRegistrationPeople() {
        return mConfigs.contains("RegistrationPeople");
    }

    public boolean isShowScannerView() {
        return mConfigs.contains("Scanner");
    }

    public boolean isTypeQueryHospitalBill() {
        return mFromType == TYPE_HOSPITAL_BILL;
    }

    public boolean isTypeQueryHospitalReport() {
        return mFromType == TYPE_HOSPITAL_REPORT;
    }

    public int getTitleRes() {
        switch (mFromType) {
            case TYPE_HOSPITAL_BILL:
                return R.string.hospitalization_bill_title;
            case TYPE_HOSPITAL_REPORT:
                return R.string.query_report_title_paybills;
            case TYPE_RESERVATION_CHECK:
                return R.string.query_check_title_paybills;
            case TYPE_QUESTIONNAIRE:
                return R.string.query_questionnaire_title_paybills;
            // Any type other than 1 to 4 falls here, TYPE_PAY_DEPOSIT included, so an unknown
            // fromType shows the deposit title.
            default:
                return R.string.query_deposit_title_paybills;
        }
    }
}

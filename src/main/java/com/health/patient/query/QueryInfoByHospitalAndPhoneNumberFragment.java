/*
 * Inpatient query fragment that pairs the hospital number with a phone number. newInstance stores
 * the caller's type under "fromType", onCreate copies it into the inherited mFromType, and
 * onAttach takes the host activity as the listener. initVariableItem turns the shared layout's
 * second field into the phone field. On a button click both values are read, checked by the
 * inherited isInputDataReady, and either sent to the host's query method or turned into a prompt
 * dialog through the same host.
 */
package com.health.patient.query;

import android.app.Activity;
import android.os.Bundle;

import com.galberex.center.R;
import com.seldafen.util.Logger;

/**
 * Asks for the hospital (inpatient) number and the 手机号 that proves it, and sends both to the
 * host activity.
 */
public class QueryInfoByHospitalAndPhoneNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {

    private QueryInfoByHospitalAndPhoneNumberListener mListener;

    static QueryInfoByHospitalAndPhoneNumberFragment newInstance(int fromType) {
        QueryInfoByHospitalAndPhoneNumberFragment fragment = new QueryInfoByHospitalAndPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement the listener; otherwise attaching fails with a
            // ClassCastException that names the interface and keeps the first exception as its
            // cause.
            mListener = (QueryInfoByHospitalAndPhoneNumberListener) activity;
        } catch (final ClassCastException e) {
            throw (ClassCastException) new ClassCastException("Must implement QueryInfoByHospitalAndPhoneNumberListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments only an error is logged, and mFromType keeps the value it already had;
        // newInstance always sets the argument.
        if (bundle == null) {
            Logger.e(TAG, "Query type is empty!");
        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_query_info_by_hospital_number;
    }

    @Override
    protected void initVariableItem() {
        if (mVariableItemTitleView != null) {
            mVariableItemTitleView.setText(R.string.query_phone_number_title_paybills);
        }
        if (mVariableItemValueEditText != null) {
            mVariableItemValueEditText.setHint(R.string.query_phone_number_hint_paybills);
        }
    }

    @Override
    public void handleButtonClickEvent() {
        // mListener is set only in onAttach, so a click before attaching does nothing.
        if (mListener != null) {
            String hospitalNumber = getHospitalNumber();
            String phoneNumber = getVariableValue();
            if (isInputDataReady(hospitalNumber, phoneNumber)) {
                mListener.queryInfoByHospitalAndPhoneNumber(hospitalNumber, phoneNumber);
            } else {
                mListener.showPromptDialog(getString(R.string.dialog_verification_content_by_hospitalization_no));
            }
        }
    }

    public interface QueryInfoByHospitalAndPhoneNumberListener extends AbstractQueryInfoByHospitalNumberFragment.QueryHospitalInfoListener {
        void queryInfoByHospitalAndPhoneNumber(String hospitalNumber, String phoneNumber);
    }
}

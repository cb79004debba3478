/*
 * Shows a doctor's introduction text, which may arrive before or after the view exists.
 * refreshIntroduction stores the text and writes it into the TextView if one has been inflated.
 * onCreateView applies any stored text once the layout is built.
 */
package com.health.patient.doctordetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

/**
 * The doctor's introduction page of the doctor detail screen.
 */
public class DoctorIntroductionFragment extends BaseFragment {

    private TextView mIntroductionView;
    private String mIntroduction;

    public static DoctorIntroductionFragment newInstance() {
        return new DoctorIntroductionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_introduction, container, false);
        mIntroductionView = (TextView) view.findViewById(R.id.doctor_introduction_text);
        // Text handed over before the view was created is applied here; a null text leaves the
        // layout's default.
        if (mIntroduction != null) {
            mIntroductionView.setText(mIntroduction);
        }
        return view;
    }

    public void refreshIntroduction(String introduction) {
        mIntroduction = introduction;
        if (mIntroductionView != null) {
            mIntroductionView.setText(introduction);
        }
    }
}

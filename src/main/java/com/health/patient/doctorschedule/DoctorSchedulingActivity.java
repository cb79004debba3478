/*
 * Screen that shows one doctor's schedule. It takes the doctor from the launching intent and puts
 * the schedule fragment into the content container. That fragment later fills the doctor panel at
 * the top once schedule data arrives. onCreate only sets the layout, and the rest runs in
 * onContentChanged, which Android calls when that content view is set.
 */
package com.health.patient.doctorschedule;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

/**
 * 简介：显示医生的班次信息
 */
public class DoctorSchedulingActivity extends PatientBaseActivity {

    private DoctorInfo mDoctorInfo;

    @BindView(com.health.im.R.id.doctor_info)
    RelativeLayout mDoctorPanel;
    @BindView(R.id.doctor_avatar)
    ImageView mDoctorAvatar;
    @BindView(com.health.im.R.id.doctor_name)
    TextView mDoctorName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_scheduing);
        
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            mDoctorInfo = bd.getParcelable("doctor_info");
            // The flag travels in the bundle given to the fragment below; the fragment defaults it
            // to true when the key is absent.
            bd.putBoolean(DoctorSchedulingFragment.INTENT_PARAMS_EXPAND_LIST_VIEW,false);
        }

        // Missing extras also end here, since mDoctorInfo then stays null.
        if (mDoctorInfo == null) {
            Logger.e("hos info is null");
            this.finish();
        } else {
            initTitle();
            // Adds the fragment only when the container is empty, so a recreated activity whose
            // fragment manager restored it does not stack a second copy.
            if (this.getSupportFragmentManager().findFragmentById(R.id.content) == null) {
                FragmentTransaction transaction = this.getSupportFragmentManager()
                        .beginTransaction();
                DoctorSchedulingFragment fragment=DoctorSchedulingFragment.newInstance(bd);
                transaction.add(R.id.content, fragment);
                transaction.commit();
            }
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.doctor_scheduling, backClickListener);
    }

    /**
     * Called by the fragment after it parses a schedule response. A null doctor hides the panel,
     * and an empty avatar URL sets the default doctor image directly instead of loading one.
     */
    public void updateDoctorPanel(DoctorInfo doctor) {
        if (doctor == null) {
            mDoctorPanel.setVisibility(View.GONE);
        } else {
            mDoctorPanel.setVisibility(View.VISIBLE);
            mDoctorName.setText(doctor.getDoctor_name());
            if (TextUtils.isEmpty(doctor.getAvatar())) {
                mDoctorAvatar.setImageResource(UiUtils.getDefaultAvatarForDoctor());
            } else {
                ImageUtils.setRoundAvatar(doctor.getAvatar(), mDoctorAvatar, UiUtils.getDefaultAvatarForDoctor());
            }
        }
    }
}

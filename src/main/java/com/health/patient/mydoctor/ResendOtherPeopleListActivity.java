/*
 * Hosts MyAttentionDoctorFragment, built from this activity's intent extras, and serves as its
 * doctor-selected listener. When a doctor is picked, it opens a chat with that doctor, passes on
 * the "resend_chat_id" extra it was started with, and closes.
 */
package com.health.patient.mydoctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.xbcx.im.ui.ActivityType;

/**
 * Picks one of the user's doctors to send a chat message on to ("resend_chat_id"); the chat with
 * that doctor opens with the message to resend.
 */
public class ResendOtherPeopleListActivity extends PatientBaseActivity implements
        MyAttentionDoctorFragment.OnDoctorSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_other_people_list);
        decodeSystemTitle(R.string.resend_select_doctor_doctors, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores it, so no second copy is stacked.
        if (savedInstanceState == null) {
            // An empty bundle stands in when there are no extras, so the fragment always gets
            // arguments.
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.resend_doctor_list, MyAttentionDoctorFragment.newInstance(args));
            transaction.commit();
        }
    }

    @Override
    public void onDoctorSelected(DoctorInfo doctor) {
        Bundle extras = new Bundle();
        // Copied as received; it is null if the caller did not set it.
        extras.putString("resend_chat_id", getIntent().getStringExtra("resend_chat_id"));
        ActivityType.launchChatActivity(this, 1, doctor.getUserGuid(), doctor.getDoctor_name(), extras);
        // Closing here means leaving the chat does not return to the picker.
        finish();
    }
}

/*
 * Shows one appointment's registration details by hosting AppointmentRegDetailsFragment in the
 * content_view container. The fragment receives this activity's intent extras as its arguments.
 * start() packs the appointment id and type under the two public keys, and sets
 * FLAG_ACTIVITY_NEW_TASK so a caller holding any Context can open the screen.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

public class ScheduleAppointmentDetailActivity extends PatientBaseActivity {

    public static final String TAG = ScheduleAppointmentDetailActivity.class.getSimpleName();

    /**
     * Public so that start() and code reading the arguments use the same key strings.
     */
    public static final String INTENT_PARAM_KEY_APPOINTMENT_ID = "appointment_id";
    public static final String INTENT_PARAM_KEY_APPOINTMENT_TYPE = "appointment_type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration_detail);
        initTitle();
        initView();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_appointment_detail, backClickListener);
    }

    private void initView() {
        // A fresh instance is built on every onCreate, but it is committed only when no fragment
        // is already in the container.
        Fragment targetFragment = AppointmentRegDetailsFragment.newInstance(getIntent().getExtras());

        // The fragment is added only when none was restored after a configuration
        // change.
        if (getSupportFragmentManager().findFragmentById(com.health.im.R.id.content_view) == null) {
            getSupportFragmentManager().beginTransaction().add(com.health.im.R.id.content_view, targetFragment).commit();
        }

    }


    public static void start(Context context, String appointmentId, String appointmentType) {
        Intent intent = new Intent(context, ScheduleAppointmentDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_KEY_APPOINTMENT_ID, appointmentId);
        bundle.putString(INTENT_PARAM_KEY_APPOINTMENT_TYPE, appointmentType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}

/*
 * Shows one appointment's details by placing a RegistrationDetailsFragment in the content
 * container and passing it the launching intent's extras. The static start method builds those
 * extras from an appointment id and type. When the caller reports it comes from a successful
 * payment, the type is forced to "2". Of the origin constants, only the payment one is checked
 * here.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

public class CurrentAppointmentDetailActivity extends PatientBaseActivity {

    public static final String TAG = CurrentAppointmentDetailActivity.class.getSimpleName();

    public static final String DETAIL_FROM_TYPE_PAYMENT_SUCCESSFUL = "payment_successful";
    public static final String DETAIL_FROM_TYPE_PENDING_APPOINTMENT = "my_pending_appointment";
    public static final String DETAIL_FROM_TYPE_END_APPOINTMENT = "my_end_appointment";

    /**
     * These keys have package visibility, so RegistrationDetailsFragment, which is in the same
     * package, can read them from the bundle.
     */
    static final String INTENT_PARAM_KEY_APPOINTMENT_TYPE = "appointment_type";
    static final String INTENT_PARAM_KEY_APPOINTMENT_ID = "appointment_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_appointment_detail);
        initTitle();
        initView();
    }

    /**
     * Initialize the title bar view.
     */
    private void initTitle() {
        decodeSystemTitle(R.string.title_current_appointment_detail, backClickListener);
    }

    /**
     * Initialize the Fragment view.
     */
    private void initView() {
        // The fragment is built before the restore check, so it is discarded when a fragment is
        // already in the container.
        Fragment targetFragment = RegistrationDetailsFragment.newInstance(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(com.health.im.R.id.content_view) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added only when no fragment was restored into the container, so a recreated activity
        // keeps the restored one.
        transaction.add(com.health.im.R.id.content_view, targetFragment).commit();
    }

    /**
     * Opens the appointment detail page. When coming from a successful payment,
     * the appointment type is always "2".
     */
    public static void start(Context context, String fromType, String appointmentId, String appointmentType) {
        if (isFromPaymentSuccessful(fromType)) {
            // For example, start(ctx, "payment_successful", "42", "1") sends type "2", while any
            // other fromType keeps "1".
            appointmentType = "2";
        }

        Intent intent = new Intent(context, CurrentAppointmentDetailActivity.class);
        // NEW_TASK lets start be called with a Context that is not an activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_KEY_APPOINTMENT_ID, appointmentId);
        bundle.putString(INTENT_PARAM_KEY_APPOINTMENT_TYPE, appointmentType);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    public static boolean isFromPaymentSuccessful(String fromType) {
        // TextUtils.equals accepts null, so a null fromType simply returns false.
        return TextUtils.equals(fromType, DETAIL_FROM_TYPE_PAYMENT_SUCCESSFUL);
    }
}

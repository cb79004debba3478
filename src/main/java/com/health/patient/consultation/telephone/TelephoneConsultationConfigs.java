package com.health.patient.consultation.telephone;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the telephone consultation booking screen.
 */
public class TelephoneConsultationConfigs {
    public static final String INTENT_PARAMS_DOCTOR_GUID = "doctor_guid";
    public static final String INTENT_PARAMS_ORDER_ID = "order_id";

    private TelephoneConsultationConfigs() {
    }

    /**
     * @param orderId the order to book again, or "" for a new one
     */
    public static void gotoTelephoneConsultationActivity(Context context, String doctorGuid, String orderId) {
        // Both extras use the keys above; the booking screen reads the doctor from
        // INTENT_PARAMS_DOCTOR_GUID.
        Intent intent = new Intent(context, TelephoneConsultationActivity.class);
        intent.putExtra(INTENT_PARAMS_DOCTOR_GUID, doctorGuid);
        intent.putExtra(INTENT_PARAMS_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}

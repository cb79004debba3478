/*
 * Reuses TCConfirmOrderActivity for face-to-face orders and changes only the title. start() puts
 * the TelephoneConsultationOrder, as a Parcelable, under BUNDLE_PARAMS_DATA and opens this screen.
 */
package com.health.patient.consultation.face.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galberex.center.R;
import com.health.patient.consultation.telephone.TelephoneConsultationOrder;
import com.health.patient.consultation.telephone.confirm.TCConfirmOrderActivity;

/**
 * Confirms a face-to-face consultation order the way a telephone one is confirmed.
 */
public class FaceConfirmOrderActivity extends TCConfirmOrderActivity {

    @Override
    protected int getTitleResId() {
        return R.string.title_face_confirm_order;
    }

    public static void start(Context context, TelephoneConsultationOrder order) {
        Intent intent = new Intent(context, FaceConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PARAMS_DATA, order);
        intent.putExtras(bundle);
        // No FLAG_ACTIVITY_NEW_TASK is added, so pass an Activity as the context.
        context.startActivity(intent);
    }
}

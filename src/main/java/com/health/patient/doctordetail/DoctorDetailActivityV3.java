package com.health.patient.doctordetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.health.patient.IntentUtils;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * The doctor page of the "doctor_detail_v3" setting: the services page of DoctorDetailActivityV2,
 * opened from a doctor's id (a scanned code or a link).
 */
public class DoctorDetailActivityV3 extends DoctorDetailActivityV2 {

    /**
     * Only the id is known here, so it goes into both doctor_guid and guid of an otherwise empty
     * DoctorInfo. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the page.
     */
    public static void startFromUserId(Context context, String userId, boolean fromQRCode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        Intent intent = new Intent(context, DoctorDetailActivityV3.class);
        intent.putExtra("QR_CODE_FLAG", fromQRCode);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

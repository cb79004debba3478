package com.health.patient.consultation.imagetext;

import com.galberex.center.R;
import com.health.patient.consultation.face.FaceConsultationPresenter;
import com.health.patient.consultation.telephone.TelephoneConsultationActivity;

/**
 * Books a picture-and-text consultation with a doctor (extra "doctorGuid"), the way a telephone
 * consultation is booked.
 */
public class ImageTextConsultationActivity extends TelephoneConsultationActivity {

    @Override
    protected int getTitleResId() {
        return R.string.title_image_text_consultation;
    }

    @Override
    protected String getConsultType() {
        return FaceConsultationPresenter.CONSULT_TYPE_IMAGE_TEXT;
    }

    @Override
    protected String getDoctorGuid() {
        // Read under "doctorGuid", not the parent's "doctor_guid" key, so callers must use this
        // key for this screen.
        return getIntent().getStringExtra("doctorGuid");
    }
}

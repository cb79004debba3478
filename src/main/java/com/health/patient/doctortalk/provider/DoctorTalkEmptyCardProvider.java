/*
 * Fills an empty-state card for a patient entry in the doctor-talk list. When an entity has been
 * set, the card shows the entity's display name as its title and its no-talk prompt as its
 * message. It also hides the right-side text and icon. With no entity, only the base CardProvider
 * rendering runs.
 */
package com.health.patient.doctortalk.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.appbase.view.BorderTextView;
import com.evtario.patientbase.bean.PatientListEntity;
import com.galberex.center.R;

public class DoctorTalkEmptyCardProvider extends CardProvider<DoctorTalkEmptyCardProvider> {
    private PatientListEntity mPatientListEntity;

    /**
     * Returns this so the setter can be chained while the card is being built.
     */
    public DoctorTalkEmptyCardProvider setPatientListEntity(PatientListEntity entity) {
        this.mPatientListEntity = entity;
        return this;
    }

    public PatientListEntity getPatientListEntity() {
        return mPatientListEntity;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mPatientListEntity != null) {

            final BorderTextView title = findViewById(view, R.id.doctor_talk_title, BorderTextView.class);
            // An empty name leaves whatever title the layout already holds; the prompt below
            // follows the same rule.
            if (!TextUtils.isEmpty(mPatientListEntity.getDisplay_name())) {
                title.setText(mPatientListEntity.getDisplay_name());
            }

            TextView more = findViewById(view, R.id.doctor_talk_right_title, TextView.class);
            more.setVisibility(View.INVISIBLE);
            ImageView rightIcon = findViewById(view, R.id.right_icon, ImageView.class);
            rightIcon.setVisibility(View.INVISIBLE);

            TextView prompt = findViewById(view, R.id.empty, TextView.class);
            if (!TextUtils.isEmpty(mPatientListEntity.getNoneDoctorTalkText())) {

                prompt.setText(mPatientListEntity.getNoneDoctorTalkText());
            }
        }
    }
}

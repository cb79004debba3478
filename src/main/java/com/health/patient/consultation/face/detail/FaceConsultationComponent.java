/*
 * Declares the activity-scoped Dagger component built from ActivityContextModule. Its only job is
 * to fill FaceConsultationActivity's injected fields.
 */
package com.health.patient.consultation.face.detail;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import com.health.patient.consultation.face.FaceConsultationPresenter;
import com.health.patient.consultation.telephone.FaceConsultationActivity;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface FaceConsultationComponent {
    void inject(FaceConsultationActivity faceConsultationActivity);
}

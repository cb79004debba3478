/*
 * Declares injection of the examination activity, built from a BoxExaminationModule.
 */
package com.health.patient.boxexamination;

import dagger.Component;

@Component(modules = BoxExaminationModule.class)
public interface BoxExaminationActivityComponent {
    void inject(BoxExaminationActivity activity);
}

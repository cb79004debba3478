/*
 * Dagger component with one injection target, built from VDDoctorsModule alone.
 */
package com.health.patient.videodiagnosis.schedule;

import dagger.Component;

@Component(modules = VDDoctorsModule.class)
public interface VDDoctorsComponent {
    void inject(VDDoctorsFragment vDDoctorsFragment);
}

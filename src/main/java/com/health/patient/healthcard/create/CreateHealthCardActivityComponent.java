/*
 * Component that injects the create-card screen with what CreateHealthCardActivityModule provides.
 */
package com.health.patient.healthcard.create;

import dagger.Component;

@Component(modules = CreateHealthCardActivityModule.class)
public interface CreateHealthCardActivityComponent {
    void inject(CreateHealthCardActivity activity);
}

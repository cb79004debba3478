/*
 * Declares injection of the health card list screen from HealthCardModule.
 */
package com.health.patient.healthcard.list;

import dagger.Component;

@Component(modules = HealthCardModule.class)
public interface HealthCardActivityComponent {
    void inject(HealthCardListActivity activity);
}

/*
 * Declares injection of the card detail screen from HealthCardDetailModule's presenter.
 */
package com.health.patient.healthcard.detail;

import dagger.Component;

@Component(modules = HealthCardDetailModule.class)
public interface HealthCardDetailActivityComponent {
    void inject(HealthCardDetailActivity activity);
}

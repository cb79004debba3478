/*
 * Dagger singleton component that exposes the settings model and NimProxy built by
 * ApplicationModule, each created once per component instance.
 */
package com.health.patient;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.evtario.appbase.netease.NimProxy;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    KaiPuLeSettingsModel kaipuleSettingModel();

    NimProxy getNimProxy();
}

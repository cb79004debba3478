/*
 * Dagger component that injects UnifiedResultActivity with the presenter supplied by
 * UnifiedResultActivityModule.
 */
package com.health.patient.util.dagger;

import com.health.patient.util.UnifiedResultActivity;

import dagger.Component;

@Component(modules = {UnifiedResultActivityModule.class})
public interface UnifiedResultActivityComponent {
    void inject(UnifiedResultActivity unifiedResultActivity);
}

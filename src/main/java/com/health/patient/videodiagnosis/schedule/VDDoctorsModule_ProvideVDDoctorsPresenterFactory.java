/*
 * Adapts the module's provides method to Dagger's Factory interface, so the component can get
 * presenters on demand.
 */
package com.health.patient.videodiagnosis.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VDDoctorsModule_ProvideVDDoctorsPresenterFactory implements Factory<VDDoctorsPresenter> {
  private final VDDoctorsModule module;

  public VDDoctorsModule_ProvideVDDoctorsPresenterFactory(VDDoctorsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VDDoctorsPresenter get() {
    // Rejects a null return, because the provides method is not marked Nullable; each get calls
    // the module again.
    return Preconditions.checkNotNull(module.provideVDDoctorsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VDDoctorsPresenter> create(VDDoctorsModule module) {
    return new VDDoctorsModule_ProvideVDDoctorsPresenterFactory(module);
  }
}

/*
 * Dagger's factory for the module's activityContext binding: get asks the module each time and
 * turns a null result into a NullPointerException carrying the message shown.
 */
package com.evtario.appbase.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ActivityContextModule module;

  public ActivityContextModule_ProvideActivityContextFactory(ActivityContextModule module) {
    // The assert only runs with Java assertions enabled; otherwise a null module is kept and fails
    // at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityContextModule module) {
    return new ActivityContextModule_ProvideActivityContextFactory(module);
  }
}

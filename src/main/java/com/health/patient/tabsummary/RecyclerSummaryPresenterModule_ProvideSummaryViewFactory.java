/*
 * Adapts the module's provideSummaryView to a Factory and refuses a null result.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclerSummaryPresenterModule_ProvideSummaryViewFactory implements Factory<SummaryContact.SummaryView> {
  private final RecyclerSummaryPresenterModule module;

  public RecyclerSummaryPresenterModule_ProvideSummaryViewFactory(RecyclerSummaryPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SummaryContact.SummaryView get() {
    // A null summary view fails here at injection time, with NullPointerException carrying this
    // message, not when the component is built.
    return Preconditions.checkNotNull(
        module.provideSummaryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SummaryContact.SummaryView> create(RecyclerSummaryPresenterModule module) {
    return new RecyclerSummaryPresenterModule_ProvideSummaryViewFactory(module);
  }
}

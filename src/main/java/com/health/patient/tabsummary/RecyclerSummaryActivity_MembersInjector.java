/*
 * Fills the three presenter fields of a RecyclerSummaryActivity from providers. Each injectMembers
 * call does one get() per provider in a fixed order: summary, then family and star doctor, then
 * advertising. Because the fields are assigned directly, they must be visible within this package
 * rather than private. The injector keeps no state apart from the three providers.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.tabsummary.localbanner.GetAdvertisingInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecyclerSummaryActivity_MembersInjector implements MembersInjector<RecyclerSummaryActivity> {
  private final Provider<SummaryPresenterImpl> summaryPresenterProvider;

  private final Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider;

  private final Provider<GetAdvertisingInfoPresenter> getAdvertisingInfoPresenterProvider;

  public RecyclerSummaryActivity_MembersInjector(Provider<SummaryPresenterImpl> summaryPresenterProvider, Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider, Provider<GetAdvertisingInfoPresenter> getAdvertisingInfoPresenterProvider) {
    // Only enforced with assertions enabled; the component always passes providers it has just
    // created.
    assert summaryPresenterProvider != null;
    this.summaryPresenterProvider = summaryPresenterProvider;
    assert familyAndStarDoctorPresenterProvider != null;
    this.familyAndStarDoctorPresenterProvider = familyAndStarDoctorPresenterProvider;
    assert getAdvertisingInfoPresenterProvider != null;
    this.getAdvertisingInfoPresenterProvider = getAdvertisingInfoPresenterProvider;
  }

  public static MembersInjector<RecyclerSummaryActivity> create(Provider<SummaryPresenterImpl> summaryPresenterProvider, Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterProvider, Provider<GetAdvertisingInfoPresenter> getAdvertisingInfoPresenterProvider) {
    return new RecyclerSummaryActivity_MembersInjector(summaryPresenterProvider, familyAndStarDoctorPresenterProvider, getAdvertisingInfoPresenterProvider);
  }

  @Override
  public void injectMembers(RecyclerSummaryActivity instance) {
    // Rejects null before any provider is touched, so no presenter is built for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The summary presenter is requested first; whatever it needs from its own providers is
    // obtained at this point.
    instance.summaryPresenter = summaryPresenterProvider.get();
    instance.familyAndStarDoctorPresenter = familyAndStarDoctorPresenterProvider.get();
    // The advertising presenter arrives with no view attached; its attachViewToPresenter must be
    // called before getAdvertisingInfo does anything.
    instance.getAdvertisingInfoPresenter = getAdvertisingInfoPresenterProvider.get();
  }
}

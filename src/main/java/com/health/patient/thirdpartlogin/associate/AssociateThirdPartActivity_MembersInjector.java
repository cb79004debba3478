/*
 * Fills the three presenter fields of an AssociateThirdPartActivity from three providers.
 * injectMembers sets all three in one pass and asks each provider once, while each static inject
 * method sets a single field from a provider the caller passes in. The fields are written
 * directly, so they must be visible to this package. The presenters exist only after injection
 * runs on an already constructed activity.
 */
package com.health.patient.thirdpartlogin.associate;

import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssociateThirdPartActivity_MembersInjector implements MembersInjector<AssociateThirdPartActivity> {
  private final Provider<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterProvider;

  private final Provider<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterProvider;

  private final Provider<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterProvider;

  /**
   * Providers are stored rather than their values, so nothing is built until injectMembers runs; a
   * null provider is caught here only when assertions are enabled.
   */
  public AssociateThirdPartActivity_MembersInjector(Provider<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterProvider, Provider<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterProvider, Provider<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterProvider) {
    assert getAssociatedAccountsPresenterProvider != null;
    this.getAssociatedAccountsPresenterProvider = getAssociatedAccountsPresenterProvider;
    assert associateThirdPartAccountPresenterProvider != null;
    this.associateThirdPartAccountPresenterProvider = associateThirdPartAccountPresenterProvider;
    assert disassociateThirdPartAccountPresenterProvider != null;
    this.disassociateThirdPartAccountPresenterProvider = disassociateThirdPartAccountPresenterProvider;
  }

  public static MembersInjector<AssociateThirdPartActivity> create(Provider<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterProvider, Provider<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterProvider, Provider<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterProvider) {
    return new AssociateThirdPartActivity_MembersInjector(getAssociatedAccountsPresenterProvider, associateThirdPartAccountPresenterProvider, disassociateThirdPartAccountPresenterProvider);
  }

  /**
   * Every call asks each provider again, so injecting the same activity twice replaces its
   * presenters with whatever the providers return on that call.
   */
  @Override
  public void injectMembers(AssociateThirdPartActivity instance) {
    // Fails with a message naming the cause before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, fields set before it keep their
    // new values and those after it keep their old ones.
    instance.getAssociatedAccountsPresenter = getAssociatedAccountsPresenterProvider.get();
    instance.associateThirdPartAccountPresenter = associateThirdPartAccountPresenterProvider.get();
    instance.disassociateThirdPartAccountPresenter = disassociateThirdPartAccountPresenterProvider.get();
  }

  /**
   * Sets just this one field, so a caller can inject it without building the whole injector; the
   * provider is called once per call.
   */
  public static void injectGetAssociatedAccountsPresenter(AssociateThirdPartActivity instance, Provider<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterProvider) {
    instance.getAssociatedAccountsPresenter = getAssociatedAccountsPresenterProvider.get();
  }

  public static void injectAssociateThirdPartAccountPresenter(AssociateThirdPartActivity instance, Provider<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterProvider) {
    instance.associateThirdPartAccountPresenter = associateThirdPartAccountPresenterProvider.get();
  }

  public static void injectDisassociateThirdPartAccountPresenter(AssociateThirdPartActivity instance, Provider<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterProvider) {
    instance.disassociateThirdPartAccountPresenter = disassociateThirdPartAccountPresenterProvider.get();
  }
}

/*
 * Sets a GatewayRegistrationActivity's presenter field. injectMembers first hands the instance to
 * the supertype injector for inherited fields, then assigns mPresenter from the provider, asking
 * it again on every call. DaggerGatewayRegistrationComponent supplies a no-op supertype injector.
 */
package com.evmeza.cool.ui.registration.gateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatewayRegistrationActivity_MembersInjector implements MembersInjector<GatewayRegistrationActivity> {
  private final MembersInjector<? super GatewayRegistrationActivity> supertypeInjector;
  private final Provider<GatewayRegistrationPresenter> mPresenterProvider;

  public GatewayRegistrationActivity_MembersInjector(
      MembersInjector<? super GatewayRegistrationActivity> supertypeInjector,
      Provider<GatewayRegistrationPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GatewayRegistrationActivity instance) {
    if (instance == null) {
      // Rejects a null instance before either injection step runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GatewayRegistrationActivity> create(
      MembersInjector<? super GatewayRegistrationActivity> supertypeInjector,
      Provider<GatewayRegistrationPresenter> mPresenterProvider) {
    return new GatewayRegistrationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

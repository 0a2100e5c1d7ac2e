/*
 * Injects HouseConfigurationDialog: after the supertype injector runs, mPresenter receives a
 * ConfigPresenter from the provider. DaggerConfigComponent builds this injector with a no-op
 * supertype injector, so only mPresenter is set there.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseConfigurationDialog_MembersInjector implements MembersInjector<HouseConfigurationDialog> {
  private final MembersInjector<? super HouseConfigurationDialog> supertypeInjector;
  private final Provider<ConfigPresenter> mPresenterProvider;

  public HouseConfigurationDialog_MembersInjector(
      MembersInjector<? super HouseConfigurationDialog> supertypeInjector,
      Provider<ConfigPresenter> mPresenterProvider) {
    // The asserts take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HouseConfigurationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so injecting the same dialog twice overwrites
    // mPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HouseConfigurationDialog> create(
      MembersInjector<? super HouseConfigurationDialog> supertypeInjector,
      Provider<ConfigPresenter> mPresenterProvider) {
    return new HouseConfigurationDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

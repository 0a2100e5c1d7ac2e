/*
 * Injects an AdvancedDeviceSettingsDialog. The inherited fields are handed to supertypeInjector
 * first, then mPresenter gets the presenter that the provider yields at that moment. Each
 * injectMembers call asks the provider again and overwrites the field.
 */
package com.evmeza.cool.ui.device.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedDeviceSettingsDialog_MembersInjector implements MembersInjector<AdvancedDeviceSettingsDialog> {
  private final MembersInjector<? super AdvancedDeviceSettingsDialog> supertypeInjector;
  private final Provider<AdvancedDeviceSettingsPresenter> mPresenterProvider;

  public AdvancedDeviceSettingsDialog_MembersInjector(
      MembersInjector<? super AdvancedDeviceSettingsDialog> supertypeInjector,
      Provider<AdvancedDeviceSettingsPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AdvancedDeviceSettingsDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs before the own field is set, so code in a supertype hook can rely on inherited
    // fields but not yet on mPresenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AdvancedDeviceSettingsDialog> create(
      MembersInjector<? super AdvancedDeviceSettingsDialog> supertypeInjector,
      Provider<AdvancedDeviceSettingsPresenter> mPresenterProvider) {
    return new AdvancedDeviceSettingsDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

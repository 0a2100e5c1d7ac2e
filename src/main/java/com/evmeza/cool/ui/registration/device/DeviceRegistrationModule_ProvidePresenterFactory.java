/*
 * Produces a DeviceRegistrationPresenter by calling DeviceRegistrationModule.providePresenter with
 * interactors taken from three providers. It keeps the module and the providers passed to its
 * constructor or to create. Each call to get asks every provider again and calls the module again.
 */
package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvidePresenterFactory implements Factory<DeviceRegistrationPresenter> {
  private final DeviceRegistrationModule module;
  private final Provider<DeviceInteractor> deviceInteractorProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<HouseInteractor> houseInteractorProvider;

  public DeviceRegistrationModule_ProvidePresenterFactory(DeviceRegistrationModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as given.
    assert module != null;
    this.module = module;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert houseInteractorProvider != null;
    this.houseInteractorProvider = houseInteractorProvider;
  }

  @Override
  public DeviceRegistrationPresenter get() {
    // The providers must be passed in the order of the method's parameters: device, login, then
    // house.
    DeviceRegistrationPresenter provided = module.providePresenter(deviceInteractorProvider.get(), loginInteractorProvider.get(), houseInteractorProvider.get());
    // A null from the module becomes a NullPointerException at once, instead of reaching the
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that does the same as calling the constructor with the same arguments.
   */
  public static Factory<DeviceRegistrationPresenter> create(DeviceRegistrationModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    return new DeviceRegistrationModule_ProvidePresenterFactory(module, deviceInteractorProvider, loginInteractorProvider, houseInteractorProvider);
  }
}

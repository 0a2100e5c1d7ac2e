/*
 * Assembles the objects the profile edition dialog needs. A Builder collects a
 * DeviceProfileEditionModule and an AppComponent, and build() checks that both are present.
 * initialize() chains an interactor provider into the presenter provider, and that provider into a
 * members injector for the dialog. inject() fills the dialog's presenter field through this chain,
 * and getPresenter() asks the same presenter provider directly.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceProfileEditionComponent implements DeviceProfileEditionComponent {
  private Provider<DeviceProfileInteractor> getDeviceProfileInteractorProvider;

  private Provider<DeviceProfileEditionPresenter> providePresenterProvider;

  private MembersInjector<DeviceProfileEditionDialog> deviceProfileEditionDialogMembersInjector;

  private DaggerDeviceProfileEditionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() calls appComponent.getDeviceProfileInteractor() again and holds no result; a null
    // return fails fast here instead of reaching the presenter.
    this.getDeviceProfileInteractorProvider = new Factory<DeviceProfileInteractor>() {
      // Reads the app component once, when initialize runs.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceProfileInteractor get() {
        DeviceProfileInteractor provided = appComponent.getDeviceProfileInteractor();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must come after the interactor provider is assigned, because that provider is passed in
    // here, and before the injector, which needs this one.
    this.providePresenterProvider =
        DeviceProfileEditionModule_ProvidePresenterFactory.create(
            builder.deviceProfileEditionModule, getDeviceProfileInteractorProvider);

    // The first argument injects nothing, so only the dialog's own injected field is set.
    this.deviceProfileEditionDialogMembersInjector =
        DeviceProfileEditionDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceProfileEditionDialog fragment) {
    deviceProfileEditionDialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public DeviceProfileEditionPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DeviceProfileEditionModule deviceProfileEditionModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with IllegalStateException rather
     * than later during injection.
     */
    public DeviceProfileEditionComponent build() {
      if (deviceProfileEditionModule == null) {
        throw new IllegalStateException("deviceProfileEditionModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceProfileEditionComponent(this);
    }

    /**
     * Null is rejected at once, so build() sees null only when this setter was never called.
     */
    public Builder deviceProfileEditionModule(DeviceProfileEditionModule deviceProfileEditionModule) {
      if (deviceProfileEditionModule == null) {
        throw new NullPointerException("deviceProfileEditionModule");
      }
      this.deviceProfileEditionModule = deviceProfileEditionModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}

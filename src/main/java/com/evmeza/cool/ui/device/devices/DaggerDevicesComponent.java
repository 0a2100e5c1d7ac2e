/*
 * Wires the objects for the devices screen. The Builder collects a DevicesModule and an
 * AppComponent, and build() checks both before constructing the component. initialize() then
 * chains the providers, so a request for a presenter pulls both interactors from the AppComponent
 * and hands them to the module. inject() and getDevicesPresenter() use the same presenter
 * provider, which caches nothing, so every request builds a new presenter.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDevicesComponent implements DevicesComponent {
  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<DeviceProfileInteractor> getDeviceProfileInteractorProvider;

  private Provider<DevicesPresenter> providePresenterProvider;

  private MembersInjector<DevicesFragment> devicesFragmentMembersInjector;

  private DaggerDevicesComponent(Builder builder) {
    // The Builder reaching this point has already passed build()'s checks, so both of its fields
    // are set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in this order. The presenter provider takes both interactor
   * providers as arguments, and the members injector takes the presenter provider, so each must
   * exist before the next is built.
   */
  private void initialize(final Builder builder) {

    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      // The AppComponent is read from the builder once, when this factory is created.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor provided = appComponent.getDeviceInteractor();
        // A null from the parent component is rejected only when a presenter is requested, not at
        // build time.
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.getDeviceProfileInteractorProvider = new Factory<DeviceProfileInteractor>() {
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

    this.providePresenterProvider =
        DevicesModule_ProvidePresenterFactory.create(
            builder.devicesModule,
            getDeviceInteractorProvider,
            getDeviceProfileInteractorProvider);

    // Passing noOp() as the first argument means the fragment's supertypes receive no injection;
    // only the presenter provider is supplied.
    this.devicesFragmentMembersInjector =
        DevicesFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    devicesFragmentMembersInjector.injectMembers(devicesFragment);
  }

  @Override
  public DevicesPresenter getDevicesPresenter() {
    // Each call runs the module's provider method again. For example, two calls return two
    // distinct DevicesPresenterImpl objects bound to the same view.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DevicesModule devicesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory, and a missing module is reported before a missing app
     * component. The setters reject null at once, so build() fails here only when a setter was
     * never called.
     */
    public DevicesComponent build() {
      if (devicesModule == null) {
        throw new IllegalStateException("devicesModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDevicesComponent(this);
    }

    public Builder devicesModule(DevicesModule devicesModule) {
      if (devicesModule == null) {
        throw new NullPointerException("devicesModule");
      }
      this.devicesModule = devicesModule;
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

/*
 * Assembles the objects behind the device registration screen. The Builder collects a
 * DeviceRegistrationModule and an AppComponent, and build refuses to go on until both are set.
 * initialize chains providers that read the device, login and house interactors from the
 * AppComponent into the module's presenter factory, and that factory into the activity's members
 * injector. inject sets an activity's presenter field, and getPresenter returns a presenter
 * directly; both use the same factory, which keeps nothing between calls.
 */
package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceRegistrationComponent implements DeviceRegistrationComponent {
  /**
   * Each of the three interactor providers asks the AppComponent again on every get, so whether
   * calls share an interactor is up to the AppComponent.
   */
  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<LoginInteractor> getLoginInteractorProvider;

  private Provider<HouseInteractor> getHouseInteractorProvider;

  private Provider<DeviceRegistrationPresenter> providePresenterProvider;

  private MembersInjector<DeviceRegistrationActivity> deviceRegistrationActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerDeviceRegistrationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the three interactor providers as arguments, and
   * the members injector takes the presenter factory, so each must exist before the next one is
   * created.
   */
  private void initialize(final Builder builder) {
    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      // Read from the builder when this provider is created, so setting another AppComponent on
      // the builder afterwards does not change this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor provided = appComponent.getDeviceInteractor();
        if (provided == null) {
          // A null from the AppComponent stops here with a message instead of reaching the
          // presenter.
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getLoginInteractorProvider = new Factory<LoginInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LoginInteractor get() {
        LoginInteractor provided = appComponent.getLoginInteractor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getHouseInteractorProvider = new Factory<HouseInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HouseInteractor get() {
        HouseInteractor provided = appComponent.getHouseInteractor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.providePresenterProvider = DeviceRegistrationModule_ProvidePresenterFactory.create(builder.deviceRegistrationModule, getDeviceInteractorProvider, getLoginInteractorProvider, getHouseInteractorProvider);
    // The no-op supertype injector means no superclass fields are injected, and only the
    // activity's own presenter field is set.
    this.deviceRegistrationActivityMembersInjector = DeviceRegistrationActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceRegistrationActivity activity) {
    deviceRegistrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public DeviceRegistrationPresenter getPresenter() {
    // Each call runs the module's presenter method again; nothing is cached.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DeviceRegistrationModule deviceRegistrationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DeviceRegistrationComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called; initialize needs both values.
      if (deviceRegistrationModule == null) {
        throw new IllegalStateException("deviceRegistrationModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceRegistrationComponent(this);
    }

    public Builder deviceRegistrationModule(DeviceRegistrationModule deviceRegistrationModule) {
      if (deviceRegistrationModule == null) {
        throw new NullPointerException("deviceRegistrationModule");
      }
      this.deviceRegistrationModule = deviceRegistrationModule;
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

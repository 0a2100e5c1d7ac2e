/*
 * Assembles the objects behind the gateway registration screen. The Builder takes a
 * GatewayRegistrationModule and an AppComponent, and build accepts neither missing. initialize
 * wraps the AppComponent's house, login and device interactors in providers, feeds them in that
 * order to the module's presenter factory, and feeds that factory to the activity's members
 * injector. inject fills an activity's presenter field and getPresenter hands one out directly;
 * both go through the same factory, which stores no presenter.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerGatewayRegistrationComponent implements GatewayRegistrationComponent {
  /**
   * Every get on these three providers calls the AppComponent again; whether the same interactor
   * comes back is decided there.
   */
  private Provider<HouseInteractor> getHouseInteractorProvider;

  private Provider<LoginInteractor> getLoginInteractorProvider;

  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<GatewayRegistrationPresenter> providePresenterProvider;

  private MembersInjector<GatewayRegistrationActivity> gatewayRegistrationActivityMembersInjector;

  /**
   * Private; Builder.build is the only way in, and it has already checked both inputs.
   */
  private DaggerGatewayRegistrationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter factory needs the interactor providers and the members injector needs the
   * presenter factory, so this creation order cannot be swapped.
   */
  private void initialize(final Builder builder) {
    this.getHouseInteractorProvider = new Factory<HouseInteractor>() {
      // Taken from the builder when the provider is constructed, so calling appComponent on the
      // builder again later leaves this component unchanged.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HouseInteractor get() {
        HouseInteractor provided = appComponent.getHouseInteractor();
        // Reports a null interactor from the AppComponent right away instead of handing it to the
        // presenter.
        if (provided == null) {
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
    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor provided = appComponent.getDeviceInteractor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.providePresenterProvider = GatewayRegistrationModule_ProvidePresenterFactory.create(builder.gatewayRegistrationModule, getHouseInteractorProvider, getLoginInteractorProvider, getDeviceInteractorProvider);
    // With the no-op supertype injector, inherited fields are left alone and only the activity's
    // presenter field gets a value.
    this.gatewayRegistrationActivityMembersInjector = GatewayRegistrationActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(GatewayRegistrationActivity activity) {
    gatewayRegistrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public GatewayRegistrationPresenter getPresenter() {
    // Runs the module's presenter method on every call; no result is kept.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private GatewayRegistrationModule gatewayRegistrationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public GatewayRegistrationComponent build() {
      // Since the setters reject null, these checks fire only when a setter was never called;
      // initialize reads both fields.
      if (gatewayRegistrationModule == null) {
        throw new IllegalStateException("gatewayRegistrationModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerGatewayRegistrationComponent(this);
    }

    public Builder gatewayRegistrationModule(GatewayRegistrationModule gatewayRegistrationModule) {
      if (gatewayRegistrationModule == null) {
        throw new NullPointerException("gatewayRegistrationModule");
      }
      this.gatewayRegistrationModule = gatewayRegistrationModule;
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

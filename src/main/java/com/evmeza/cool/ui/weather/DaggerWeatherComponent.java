/*
 * Wires the weather screen. The Builder collects a WeatherModule and an AppComponent, and build()
 * checks both and constructs the component. initialize() then chains providers: the AppComponent's
 * interactors feed the module's presenter factory, which feeds the fragment injector. inject() and
 * getWeatherPresenter() both draw on that one presenter provider. The provider fields are set once
 * during construction and only read afterwards.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerWeatherComponent implements WeatherComponent {
  private Provider<WeatherInteractor> getWeatherInteractorProvider;

  private Provider<HouseInteractor> getHouseInteractorProvider;

  private Provider<WeatherPresenter> providePresenterProvider;

  private MembersInjector<WeatherFragment> weatherFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both
   * dependencies.
   */
  private DaggerWeatherComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts AppComponent.getWeatherInteractor() to a Provider. It copies builder.appComponent
    // into its own field when created, so later calls on the builder do not change it.
    this.getWeatherInteractorProvider = new Factory<WeatherInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WeatherInteractor get() {
        WeatherInteractor provided = appComponent.getWeatherInteractor();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same adapter as above for the house interactor, turning a null result into a
    // NullPointerException.
    this.getHouseInteractorProvider = new Factory<HouseInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HouseInteractor get() {
        HouseInteractor provided = appComponent.getHouseInteractor();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Order matters: both interactor providers are assigned above and passed in here as arguments,
    // so creating this factory earlier would hand it nulls.
    this.providePresenterProvider =
        WeatherModule_ProvidePresenterFactory.create(
            builder.weatherModule,
            getWeatherInteractorProvider,
            getHouseInteractorProvider);

    // noOp() makes the supertype step do nothing, so injection only sets mPresenter.
    this.weatherFragmentMembersInjector =
        WeatherFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(WeatherFragment weatherFragment) {
    weatherFragmentMembersInjector.injectMembers(weatherFragment);
  }

  @Override
  public WeatherPresenter getWeatherPresenter() {
    // Uses the same provider as the fragment injector.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private WeatherModule weatherModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null with a NullPointerException, so these IllegalStateException checks
     * catch only a dependency that was never set.
     */
    public WeatherComponent build() {
      if (weatherModule == null) {
        throw new IllegalStateException("weatherModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerWeatherComponent(this);
    }

    public Builder weatherModule(WeatherModule weatherModule) {
      if (weatherModule == null) {
        throw new NullPointerException("weatherModule");
      }
      this.weatherModule = weatherModule;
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

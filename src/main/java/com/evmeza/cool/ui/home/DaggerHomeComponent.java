/*
 * Wires the home screen's object graph. The builder collects a HomeModule and an AppComponent, and
 * construction links providers so that the module makes each HomePresenter from the AppComponent's
 * HouseInteractor and GeofenceManager. The same presenter provider backs both getHomePresenter and
 * the HomeFragment injector, and it holds no cache, so each call asks the module again. Both
 * builder values must be set before build, or it throws IllegalStateException.
 */
package com.evmeza.cool.ui.home;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.geofencing.GeofenceManager;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HouseInteractor> getHouseInteractorProvider;

  private Provider<GeofenceManager> getGeofenceManagerProvider;

  private Provider<HomePresenter> providePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts AppComponent.getHouseInteractor to a Provider. The AppComponent reference is copied
    // once, when initialize runs, and a null return becomes a NullPointerException at get time.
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

    this.getGeofenceManagerProvider = new Factory<GeofenceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeofenceManager get() {
        GeofenceManager provided = appComponent.getGeofenceManager();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Order matters here: both AppComponent-backed providers must already be assigned, since their
    // current values are what the factory keeps.
    this.providePresenterProvider =
        HomeModule_ProvidePresenterFactory.create(
            builder.homeModule,
            getHouseInteractorProvider,
            getGeofenceManagerProvider);

    // HomeFragment's supertypes get a no-op injector, so injection fills only mPresenter.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public HomePresenter getHomePresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters may be called in any order, since only their presence is checked here. Each
     * build call produces a separate component.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException("homeModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      if (homeModule == null) {
        throw new NullPointerException("homeModule");
      }
      this.homeModule = homeModule;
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

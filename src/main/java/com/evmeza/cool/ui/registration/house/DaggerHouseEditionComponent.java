/*
 * Builds the house-edition object graph on top of an AppComponent. Its Builder requires both a
 * HouseEditionModule and an AppComponent, and build() fails if either is missing. initialize()
 * chains providers in dependency order: two factories read the location and house interactors from
 * the AppComponent, the module's presenter factory takes both, and the fragment's members injector
 * takes the presenter provider. inject() and getPresenter() both go through that same presenter
 * provider.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;
import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerHouseEditionComponent implements HouseEditionComponent {
  private Provider<LocationInteractor> getLocationInteractorProvider;

  private Provider<HouseInteractor> getHouseInteractorProvider;

  private Provider<HouseEditionPresenter> providePresenterProvider;

  private MembersInjector<HouseEditionFragment> houseEditionFragmentMembersInjector;

  private DaggerHouseEditionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before the provider or injector that takes it as
   * an argument is created.
   */
  private void initialize(final Builder builder) {
    this.getLocationInteractorProvider = new Factory<LocationInteractor>() {
      // The AppComponent is captured from the builder once, when the factory is created.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationInteractor get() {
        LocationInteractor provided = appComponent.getLocationInteractor();
        // A null interactor fails on each get() here instead of being passed to the presenter.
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
    // The presenter factory receives the module, which holds the fragment view, plus both
    // interactor providers.
    this.providePresenterProvider =
        HouseEditionModule_ProvidePresenterFactory.create(
            builder.houseEditionModule, getLocationInteractorProvider, getHouseInteractorProvider);
    this.houseEditionFragmentMembersInjector =
        HouseEditionFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), providePresenterProvider);
  }

  @Override
  public void inject(HouseEditionFragment fragment) {
    houseEditionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public HouseEditionPresenter getPresenter() {
    // Each call asks the presenter provider again; whether that gives a new presenter depends on
    // the module's provide method.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private HouseEditionModule houseEditionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies must have been set through the setters below before build() is called.
     */
    public HouseEditionComponent build() {
      if (houseEditionModule == null) {
        throw new IllegalStateException("houseEditionModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerHouseEditionComponent(this);
    }

    public Builder houseEditionModule(HouseEditionModule houseEditionModule) {
      // A null argument fails at once in the setter, so build() can only fail when a setter was
      // never called.
      if (houseEditionModule == null) {
        throw new NullPointerException("houseEditionModule");
      }
      this.houseEditionModule = houseEditionModule;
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

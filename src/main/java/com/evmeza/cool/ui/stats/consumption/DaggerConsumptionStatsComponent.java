/*
 * Dagger component for the consumption stats screen. It wires a StatsInteractor taken from
 * AppComponent through ConsumptionStatsModule into a presenter provider, which both injects
 * ConsumptionStatsActivity and answers getPresenter. The wiring happens once in initialize, from a
 * Builder that must hold both the module and the AppComponent before build(). Nothing here caches
 * the presenter, so each injection and each getPresenter call goes through the module again and
 * gets a new ConsumptionStatsPresenterImpl bound to the module's view.
 */
package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerConsumptionStatsComponent implements ConsumptionStatsComponent {
  private MembersInjector<ConsumptionStatsActivity> consumptionStatsActivityMembersInjector;
  private Provider<StatsInteractor> getStatsInteractorProvider;
  private Provider<ConsumptionStatsPresenter> providePresenterProvider;

  private DaggerConsumptionStatsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the interactor from AppComponent on every get() and turns a null answer into a
    // NullPointerException.
    this.getStatsInteractorProvider =
        new Factory<StatsInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StatsInteractor get() {
            StatsInteractor provided = appComponent.getStatsInteractor();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.providePresenterProvider =
        ConsumptionStatsModule_ProvidePresenterFactory.create(
            builder.consumptionStatsModule, getStatsInteractorProvider);

    this.consumptionStatsActivityMembersInjector =
        ConsumptionStatsActivity_MembersInjector.create(
            MembersInjectors.<ConsumptionStatsActivity>noOp(),
            providePresenterProvider);
  }

  @Override
  public void inject(ConsumptionStatsActivity activity) {
    consumptionStatsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public ConsumptionStatsPresenter getPresenter() {
    // Returns a fresh presenter on each call, separate from the one injected into the activity.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private ConsumptionStatsModule consumptionStatsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required; a missing one fails here with IllegalStateException, not later
     * during injection.
     */
    public ConsumptionStatsComponent build() {
      if (consumptionStatsModule == null) {
        throw new IllegalStateException("consumptionStatsModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerConsumptionStatsComponent(this);
    }

    public Builder consumptionStatsModule(ConsumptionStatsModule consumptionStatsModule) {
      // Setters reject null at once, and a later call replaces the earlier value.
      if (consumptionStatsModule == null) {
        throw new NullPointerException("consumptionStatsModule");
      }
      this.consumptionStatsModule = consumptionStatsModule;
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

/*
 * Dagger component for the temperature stats screen. initialize wires a StatsInteractor read from
 * AppComponent into TempStatsModule's presenter factory, and that provider serves both the
 * injection of TempStatsActivity and getPresenter. TempStatsActivity builds it in onCreate with
 * both builder values set, then calls inject. No caching wrapper is added here, so each injection
 * and each getPresenter call asks the factory again.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerTempStatsComponent implements TempStatsComponent {
  private MembersInjector<TempStatsActivity> tempStatsActivityMembersInjector;
  private Provider<StatsInteractor> getStatsInteractorProvider;
  private Provider<TempStatsPresenter> providePresenterProvider;

  private DaggerTempStatsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks AppComponent for the interactor and rejects a null answer with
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
        TempStatsModule_ProvidePresenterFactory.create(
            builder.tempStatsModule, getStatsInteractorProvider);

    this.tempStatsActivityMembersInjector =
        TempStatsActivity_MembersInjector.create(
            MembersInjectors.<TempStatsActivity>noOp(),
            providePresenterProvider);
  }

  @Override
  public void inject(TempStatsActivity activity) {
    // Injection fills the activity's @Inject presenter field, which loadData relies on.
    tempStatsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public TempStatsPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private TempStatsModule tempStatsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when either the module or AppComponent was never set, so a
     * half-built component cannot exist.
     */
    public TempStatsComponent build() {
      if (tempStatsModule == null) {
        throw new IllegalStateException("tempStatsModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerTempStatsComponent(this);
    }

    /**
     * A null argument throws at once; calling again replaces the earlier value.
     */
    public Builder tempStatsModule(TempStatsModule tempStatsModule) {
      if (tempStatsModule == null) {
        throw new NullPointerException("tempStatsModule");
      }
      this.tempStatsModule = tempStatsModule;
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

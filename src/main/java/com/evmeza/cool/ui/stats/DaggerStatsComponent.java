/*
 * Wires the stats screen's dependencies. A builder collects a StatsModule and an AppComponent, and
 * the component turns them into a chain of providers. The interactor provider asks the
 * AppComponent on each request, the presenter provider feeds that interactor to the module, and
 * the members injector writes the presenter into a StatsFragment. Both parts must be set before
 * build(), and initialize() runs in the constructor so all three fields are filled before inject()
 * or getBudgetPresenter() is used.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerStatsComponent implements StatsComponent {
  private MembersInjector<StatsFragment> statsFragmentMembersInjector;

  private Provider<StatsInteractor> getStatsInteractorProvider;

  private Provider<StatsPresenter> providePresenterProvider;

  private DaggerStatsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wraps appComponent.getStatsInteractor(), so each get() asks the app component again; a null
    // result fails here instead of reaching the presenter.
    this.getStatsInteractorProvider =
        new Factory<StatsInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StatsInteractor get() {
            StatsInteractor returnedInteractor = appComponent.getStatsInteractor();
            if (returnedInteractor == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedInteractor;
          }
        };

    // Order matters: the presenter factory needs the interactor provider built just above, and the
    // injector below needs this one.
    this.providePresenterProvider =
        StatsModule_ProvidePresenterFactory.create(
            builder.statsModule, getStatsInteractorProvider);

    this.statsFragmentMembersInjector =
        StatsFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(StatsFragment fragment) {
    statsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call goes through the factory, which builds a new presenter every time, so repeated calls
   * do not share one instance.
   */
  @Override
  public StatsPresenter getBudgetPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private StatsModule statsModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing part is reported here as IllegalStateException, while passing null to a setter
     * below fails earlier with NullPointerException.
     */
    public StatsComponent build() {
      if (statsModule == null) {
        throw new IllegalStateException("statsModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerStatsComponent(this);
    }

    public Builder statsModule(StatsModule statsModule) {
      if (statsModule == null) {
        throw new NullPointerException("statsModule");
      }
      this.statsModule = statsModule;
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

/*
 * Provides stats presenters on demand by running StatsModule.providePresenter with an interactor
 * taken from its provider.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsModule_ProvidePresenterFactory implements Factory<StatsPresenter> {
  private final StatsModule module;

  private final Provider<StatsInteractor> statsInteractorProvider;

  public StatsModule_ProvidePresenterFactory(
      StatsModule module, Provider<StatsInteractor> statsInteractorProvider) {
    assert module != null;
    this.module = module;
    assert statsInteractorProvider != null;
    this.statsInteractorProvider = statsInteractorProvider;
  }

  @Override
  public StatsPresenter get() {
    // Each get() pulls an interactor and calls the module, which builds a new StatsPresenterImpl,
    // so nothing is cached here.
    StatsPresenter returnedPresenter =
        module.providePresenter(statsInteractorProvider.get());
    // A null from the module becomes a NullPointerException at once.
    if (returnedPresenter == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return returnedPresenter;
  }

  public static Factory<StatsPresenter> create(
      StatsModule module, Provider<StatsInteractor> statsInteractorProvider) {
    return new StatsModule_ProvidePresenterFactory(module, statsInteractorProvider);
  }
}

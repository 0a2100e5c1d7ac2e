/*
 * Builds a TempStatsPresenter on each get() by taking an interactor from the provider and passing
 * it to TempStatsModule.providePresenter; create is the static entry point that pairs the module
 * with that provider.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempStatsModule_ProvidePresenterFactory implements Factory<TempStatsPresenter> {
  private final TempStatsModule module;
  private final Provider<StatsInteractor> statsInteractorProvider;

  public TempStatsModule_ProvidePresenterFactory(
      TempStatsModule module, Provider<StatsInteractor> statsInteractorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;  
    assert statsInteractorProvider != null;
    this.statsInteractorProvider = statsInteractorProvider;  
  }

  @Override
  public TempStatsPresenter get() {  
    TempStatsPresenter provided = module.providePresenter(statsInteractorProvider.get());  
    if (provided == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");  
    }  
    return provided;  
  }

  public static Factory<TempStatsPresenter> create(
      TempStatsModule module, Provider<StatsInteractor> statsInteractorProvider) {  
    return new TempStatsModule_ProvidePresenterFactory(module, statsInteractorProvider);  
  }
}

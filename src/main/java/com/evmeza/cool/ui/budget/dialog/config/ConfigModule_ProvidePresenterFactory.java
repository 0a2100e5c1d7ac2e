/*
 * Dagger factory for the presenter binding. It holds the module and the two interactor providers.
 * On each get() it pulls both interactors from their providers and calls providePresenter.
 * create() is the static entry point that builds the factory. A null result is rejected with
 * NullPointerException instead of being returned.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigModule_ProvidePresenterFactory
    implements Factory<ConfigPresenter> {
  private final ConfigModule module;

  private final Provider<BudgetInteractor> budgetInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  public ConfigModule_ProvidePresenterFactory(
      ConfigModule module,
      Provider<BudgetInteractor> budgetInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // only fails once get() dereferences it.
    assert module != null;
    this.module = module;
    assert budgetInteractorProvider != null;
    this.budgetInteractorProvider = budgetInteractorProvider;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
  }

  @Override
  public ConfigPresenter get() {
    ConfigPresenter provided =
        module.providePresenter(
            budgetInteractorProvider.get(), deviceInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConfigPresenter> create(
      ConfigModule module,
      Provider<BudgetInteractor> budgetInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    return new ConfigModule_ProvidePresenterFactory(
        module, budgetInteractorProvider, deviceInteractorProvider);
  }
}

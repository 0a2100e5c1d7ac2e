/*
 * Dagger factory that builds a presenter on each get call. It takes an interactor from the
 * provider and passes it to the module's providePresenter. A null result from the module becomes a
 * NullPointerException rather than being returned.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.domain.interactor.BudgetInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BudgetModule_ProvidePresenterFactory implements Factory<BudgetPresenter> {
  private final BudgetModule module;
  private final Provider<BudgetInteractor> budgetInteractorProvider;

  public BudgetModule_ProvidePresenterFactory(BudgetModule module, Provider<BudgetInteractor> budgetInteractorProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument shows up
    // later, in get.
    assert module != null;
    this.module = module;
    assert budgetInteractorProvider != null;
    this.budgetInteractorProvider = budgetInteractorProvider;
  }

  @Override
  public BudgetPresenter get() {
    BudgetPresenter result = module.providePresenter(budgetInteractorProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<BudgetPresenter> create(BudgetModule module, Provider<BudgetInteractor> budgetInteractorProvider) {
    return new BudgetModule_ProvidePresenterFactory(module, budgetInteractorProvider);
  }
}

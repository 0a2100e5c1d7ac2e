/*
 * Dagger module that gives the view supplied at construction to each presenter it provides, paired
 * with an injected interactor.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.domain.interactor.BudgetInteractor;

import dagger.Provides;

@dagger.Module
public class BudgetModule {

    private final BudgetView mBudgetView;

    public BudgetModule(BudgetView budgetView) {
        mBudgetView = budgetView;
    }

    @Provides
    public BudgetPresenter providePresenter(BudgetInteractor budgetInteractor) {
        return new BudgetPresenterImpl(mBudgetView, budgetInteractor);
    }
}

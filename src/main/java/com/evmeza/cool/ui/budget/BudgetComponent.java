/*
 * Declares the budget screen's injector, which fills a BudgetFragment or hands out its presenter
 * using AppComponent and BudgetModule.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class},
    modules = {BudgetModule.class})
public interface BudgetComponent {
  void inject(BudgetFragment fragment);

  BudgetPresenter getBudgetPresenter();
}

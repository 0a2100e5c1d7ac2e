/*
 * Dagger component that joins AppComponent bindings with ConsumptionStatsModule, to inject
 * ConsumptionStatsActivity or to return a ConsumptionStatsPresenter directly.
 */
package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

/**
 * This component injects dependencies into ConsumptionStatsActivity
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ConsumptionStatsModule.class)
public interface ConsumptionStatsComponent {
  void inject(ConsumptionStatsActivity activity);

  ConsumptionStatsPresenter getPresenter();

}

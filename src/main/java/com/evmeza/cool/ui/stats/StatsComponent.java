/*
 * Declares the stats screen's injection graph, drawing on AppComponent and StatsModule, scoped to
 * ActivityScope.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = StatsModule.class)
public interface StatsComponent {
    void inject(StatsFragment fragment);
    StatsPresenter getBudgetPresenter();

}

/*
 * Activity-scoped graph for the temperature stats screen, fed by AppComponent and
 * TestStatsModule's sibling TempStatsModule, that injects TempStatsActivity and exposes its
 * presenter.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

/**
 * Components
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
    modules = TempStatsModule.class)
public interface TempStatsComponent {

    void inject(TempStatsActivity activity);

    TempStatsPresenter getPresenter();
}

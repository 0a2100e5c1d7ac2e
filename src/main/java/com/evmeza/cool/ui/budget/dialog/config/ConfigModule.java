/*
 * Dagger module that passes the view it was constructed with into a new ConfigPresenterImpl, with
 * both interactors taken from the component graph.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.Provides;

@dagger.Module
public class ConfigModule {
    private final ConfigView mConfigView;

    public ConfigModule(ConfigView view) {
        mConfigView = view;
    }

    /**
     * The method carries no scope annotation, so each request for the presenter builds a new
     * instance.
     */
    @Provides
    public ConfigPresenter providePresenter(BudgetInteractor budgetInteractor, DeviceInteractor deviceInteractor) {
        return new ConfigPresenterImpl(mConfigView, budgetInteractor, deviceInteractor);
    }
}

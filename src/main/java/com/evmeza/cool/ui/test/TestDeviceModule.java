/*
 * Supplies the device test presenter by combining the view given at construction with the device
 * and configuration interactors from the graph.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Module
 */
@Module
public class TestDeviceModule {

    /**
     * TestDeviceActivity passes itself here, so the presenter reports to the activity that hosts
     * it.
     */
    private final TestDeviceView mMainView;

    public TestDeviceModule(TestDeviceView mainView) {
        mMainView = mainView;
    }

    @Provides

    public TestDevicePresenter providePresenter(
        DeviceInteractor deviceInteractor,
        DeviceConfigInteractor deviceConfigInteractor) {
        return new TestDevicePresenterImpl(mMainView, deviceInteractor, deviceConfigInteractor);
    }
}

/*
 * Builds the device screen's object graph. A provider takes DeviceInteractor from AppComponent,
 * DeviceModule turns it into a DevicePresenter, and a members injector sets that presenter on a
 * DeviceFragment. The Builder must receive both dependencies before build(). Then initialize wires
 * the providers in order, because each one is built from the one before it.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceComponent implements DeviceComponent {
  private MembersInjector<DeviceFragment> deviceFragmentMembersInjector;
  private Provider<DeviceInteractor> getDeviceInteractorProvider;
  private Provider<DevicePresenter> providePresenterProvider;

  private DaggerDeviceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
      return new Builder();
  }

  private void initialize(final Builder builder) {
  
    // Asks appComponent for the interactor on every get(), and a null result throws here instead
    // of being passed on to the presenter.
    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      // Copies the component at initialization, so later calls on the same Builder do not change
      // this provider.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor returnValue = appComponent.getDeviceInteractor();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
  
    // Must follow the interactor provider's assignment, or the presenter factory would receive a
    // null provider.
    this.providePresenterProvider = DeviceModule_ProvidePresenterFactory.create(builder.deviceModule, getDeviceInteractorProvider);
  
    // The no-op injector stands for the superclass members, so only DeviceFragment's own injected
    // field is set, from providePresenterProvider.
    this.deviceFragmentMembersInjector = DeviceFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceFragment fragment) {
    deviceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public DevicePresenter getDevicesPresenter() {
    // Goes through the same provider used for injection, so it yields what
    // DeviceModule.providePresenter builds.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private DeviceModule deviceModule;
  
    private Builder() {}
    
    /**
     * Both dependencies are required; when both are missing, the deviceModule error is reported
     * first.
     */
    public DeviceComponent build() {
      if (deviceModule == null) {
        throw new IllegalStateException("deviceModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceComponent(this);
    }
  
    /**
     * Rejects null at once rather than at build time, and returns the builder for chaining.
     */
    public Builder deviceModule(DeviceModule deviceModule) {
      if (deviceModule == null) {
        throw new NullPointerException("deviceModule");
      }
      this.deviceModule = deviceModule;
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}

/*
 * Assembles the dependency graph for the temperature profile dialog: a Builder collects the
 * app-wide component and the dialog's module, and construction wires three providers into a chain.
 * The interactor comes from the app component, the module builds the presenter from that
 * interactor, and the members injector puts the presenter into the dialog's injected field. Both
 * inject and getDevicesPresenter draw from the same presenter provider.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceTempProfileComponent implements DeviceTempProfileComponent {
  private Provider<DeviceProfileInteractor> getDeviceProfileInteractorProvider;

  private Provider<DeviceTempProfilePresenter> providePresenterProvider;

  private MembersInjector<DeviceTempProfileDialog> deviceTempProfileDialogMembersInjector;

  private DaggerDeviceTempProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts the app component's getter into a provider and checks the result on each get() rather
    // than once, so a null interactor fails with NullPointerException only when a presenter is
    // requested.
    this.getDeviceProfileInteractorProvider =
        new Factory<DeviceProfileInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DeviceProfileInteractor get() {
            DeviceProfileInteractor provided = appComponent.getDeviceProfileInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Must run after the interactor provider is assigned, because the field's current value is
    // captured here; swapping these steps would hand the presenter factory null.
    this.providePresenterProvider =
        DeviceTempProfileModule_ProvidePresenterFactory.create(
            builder.deviceTempProfileModule, getDeviceProfileInteractorProvider);

    // Captures the presenter provider assigned just above, so this step depends on the same
    // ordering.
    this.deviceTempProfileDialogMembersInjector =
        DeviceTempProfileDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceTempProfileDialog fragment) {
    deviceTempProfileDialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public DeviceTempProfilePresenter getDevicesPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private DeviceTempProfileModule deviceTempProfileModule;

    private Builder() {}

    public DeviceTempProfileComponent build() {
      // Both inputs are mandatory, and build fails with IllegalStateException naming the missing
      // one, checking the module first.
      if (deviceTempProfileModule == null) {
        throw new IllegalStateException("deviceTempProfileModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceTempProfileComponent(this);
    }

    public Builder deviceTempProfileModule(DeviceTempProfileModule deviceTempProfileModule) {
      if (deviceTempProfileModule == null) {
        throw new NullPointerException("deviceTempProfileModule");
      }
      this.deviceTempProfileModule = deviceTempProfileModule;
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

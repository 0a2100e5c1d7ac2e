/*
 * Implements AdvancedDeviceSettingsComponent by wiring three providers once in initialize.
 * DeviceInteractor comes from the AppComponent, the presenter comes from the module's factory
 * using that interactor, and the dialog's members injector uses the presenter provider. A Builder
 * must receive both the module and the AppComponent before build, and nothing here caches the
 * presenter between calls.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerAdvancedDeviceSettingsComponent implements AdvancedDeviceSettingsComponent {
  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<AdvancedDeviceSettingsPresenter> providePresenterProvider;

  private MembersInjector<AdvancedDeviceSettingsDialog> advancedDeviceSettingsDialogMembersInjector;

  private DaggerAdvancedDeviceSettingsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      // The AppComponent is captured when the factory is created, so the factory does not read the
      // builder afterwards.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor provided = appComponent.getDeviceInteractor();
        // A null interactor from the AppComponent is rejected at the first get, instead of being
        // passed into the presenter.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.providePresenterProvider =
        AdvancedDeviceSettingsModule_ProvidePresenterFactory.create(
            builder.advancedDeviceSettingsModule, getDeviceInteractorProvider);

    // The noOp injector means no superclass members of the dialog are injected, only mPresenter.
    this.advancedDeviceSettingsDialogMembersInjector =
        AdvancedDeviceSettingsDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(AdvancedDeviceSettingsDialog advancedDeviceSettingsDialog) {
    advancedDeviceSettingsDialogMembersInjector.injectMembers(advancedDeviceSettingsDialog);
  }

  @Override
  public AdvancedDeviceSettingsPresenter getDevicesPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private AdvancedDeviceSettingsModule advancedDeviceSettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked here because the setters can only reject null; they cannot tell
     * whether they were ever called.
     */
    public AdvancedDeviceSettingsComponent build() {
      if (advancedDeviceSettingsModule == null) {
        throw new IllegalStateException("advancedDeviceSettingsModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerAdvancedDeviceSettingsComponent(this);
    }

    /**
     * Rejects null at once and returns the builder for chaining; calling it twice keeps the last
     * value.
     */
    public Builder advancedDeviceSettingsModule(AdvancedDeviceSettingsModule advancedDeviceSettingsModule) {
      if (advancedDeviceSettingsModule == null) {
        throw new NullPointerException("advancedDeviceSettingsModule");
      }
      this.advancedDeviceSettingsModule = advancedDeviceSettingsModule;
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

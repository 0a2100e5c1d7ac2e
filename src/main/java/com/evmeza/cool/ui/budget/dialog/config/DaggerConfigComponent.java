/*
 * Builds, once per component, the provider chain for the house configuration dialog. Two anonymous
 * factories read BudgetInteractor and DeviceInteractor from the AppComponent, ConfigModule turns
 * them into a ConfigPresenter, and a members injector writes that presenter into the dialog. The
 * Builder must receive both the module and the AppComponent before build(). getConfigPresenter and
 * inject then draw from the same unscoped presenter provider.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires HouseConfigurationDialog from an AppComponent and a ConfigModule. Create it through
 * builder(), never directly.
 */
public final class DaggerConfigComponent implements ConfigComponent {
  private Provider<BudgetInteractor> getBudgetInteractorProvider;

  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<ConfigPresenter> providePresenterProvider;

  private MembersInjector<HouseConfigurationDialog> houseConfigurationDialogMembersInjector;

  private DaggerConfigComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getBudgetInteractorProvider = new Factory<BudgetInteractor>() {
      // The AppComponent is copied when initialize runs, so later builder changes do not reach
      // this factory.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BudgetInteractor get() {
        BudgetInteractor provided = appComponent.getBudgetInteractor();
        // A null from the AppComponent fails here instead of reaching ConfigModule.
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceInteractor get() {
        DeviceInteractor provided = appComponent.getDeviceInteractor();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Unscoped: every get() calls ConfigModule.providePresenter again.
    this.providePresenterProvider =
        ConfigModule_ProvidePresenterFactory.create(
            builder.configModule,
            getBudgetInteractorProvider,
            getDeviceInteractorProvider);

    // noOp means this component injects nothing into the dialog beyond mPresenter.
    this.houseConfigurationDialogMembersInjector =
        HouseConfigurationDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public ConfigPresenter getConfigPresenter() {
    // Each call makes a new providePresenter call rather than reading a dialog's mPresenter.
    return providePresenterProvider.get();
  }

  @Override
  public void inject(HouseConfigurationDialog dialog) {
    // Throws NullPointerException for a null dialog; otherwise replaces its mPresenter.
    houseConfigurationDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private ConfigModule configModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are checked only here, so a missing one fails at build() with
     * IllegalStateException.
     */
    public ConfigComponent build() {
      if (configModule == null) {
        throw new IllegalStateException("configModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerConfigComponent(this);
    }

    public Builder configModule(ConfigModule configModule) {
      // Null is rejected at once with NullPointerException, so build() can only fail for a setter
      // that was never called.
      if (configModule == null) {
        throw new NullPointerException("configModule");
      }
      this.configModule = configModule;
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

/*
 * Builds the object graph for the device schedule dialog. The Builder collects an AppComponent and
 * a DeviceScheduleModule, and the constructor wires the providers once. inject and getPresenter
 * then draw from them. The ScheduleInteractor is fetched from the AppComponent on each provider
 * request. The module turns it into a DeviceSchedulePresenter, and the members injector places
 * that presenter into a dialog.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceScheduleComponent implements DeviceScheduleComponent {
  private MembersInjector<DeviceScheduleDialog> deviceScheduleDialogMembersInjector;

  private Provider<ScheduleInteractor> getCalendarInteractorProvider;

  private Provider<DeviceSchedulePresenter> providePresenterProvider;

  private DaggerDeviceScheduleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of the earlier field, which would
   * still be null if the steps were swapped. So the interactor provider comes first, then the
   * presenter provider, then the injector.
   */
  private void initialize(final Builder builder) {

    this.getCalendarInteractorProvider =
        new Factory<ScheduleInteractor>() {
          // Copies the builder's AppComponent when this provider is made, so the provider keeps
          // its own reference.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScheduleInteractor get() {
            ScheduleInteractor provided = appComponent.getCalendarInteractor();
            // A null interactor from the AppComponent fails here with NullPointerException when
            // get is called, not when the component is built.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.providePresenterProvider =
        DeviceScheduleModule_ProvidePresenterFactory.create(
            builder.deviceScheduleModule, getCalendarInteractorProvider);

    // MembersInjectors.noOp() is passed as the supertype injector, so this component injects
    // nothing declared in the dialog's superclasses.
    this.deviceScheduleDialogMembersInjector =
        DeviceScheduleDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceScheduleDialog fragment) {
    deviceScheduleDialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public DeviceSchedulePresenter getPresenter() {
    // Returns whatever the presenter provider yields; its view is the one given to the module when
    // the component was built.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DeviceScheduleModule deviceScheduleModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException, while passing
     * null to a setter fails earlier with NullPointerException.
     */
    public DeviceScheduleComponent build() {
      if (deviceScheduleModule == null) {
        throw new IllegalStateException("deviceScheduleModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceScheduleComponent(this);
    }

    public Builder deviceScheduleModule(DeviceScheduleModule deviceScheduleModule) {
      if (deviceScheduleModule == null) {
        throw new NullPointerException("deviceScheduleModule");
      }
      this.deviceScheduleModule = deviceScheduleModule;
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

/*
 * Wires the schedule edition dialog's dependencies: a Builder collects a
 * DeviceScheduleEditionModule and an AppComponent, build() checks both are set, and initialize
 * chains providers. Two factories pull ScheduleInteractor and DeviceProfileInteractor from the
 * AppComponent, the module's presenter factory consumes both, and the dialog's members injector
 * consumes the presenter provider. inject() and getPresenter() both draw from that one presenter
 * provider.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDeviceScheduleEditionComponent implements DeviceScheduleEditionComponent {
  private Provider<ScheduleInteractor> getCalendarInteractorProvider;

  private Provider<DeviceProfileInteractor> getDeviceProfileInteractorProvider;

  private Provider<DeviceScheduleEditionPresenter> providePresenterProvider;

  private MembersInjector<DeviceScheduleEditionDialog>
      deviceScheduleEditionDialogMembersInjector;

  private DaggerDeviceScheduleEditionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The AppComponent is copied into the factory when it is created, so later changes to the
    // Builder do not reach this component; each get() asks the AppComponent again rather than
    // caching.
    this.getCalendarInteractorProvider =
        new Factory<ScheduleInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScheduleInteractor get() {
            ScheduleInteractor provided = appComponent.getCalendarInteractor();
            // Fails fast with NullPointerException when the AppComponent returns null, instead of
            // passing null on to the presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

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

    // Must run after both interactor providers are assigned, because create receives their current
    // references; reordering would hand it nulls.
    this.providePresenterProvider =
        DeviceScheduleEditionModule_ProvidePresenterFactory.create(
            builder.deviceScheduleEditionModule,
            getCalendarInteractorProvider,
            getDeviceProfileInteractorProvider);

    // Wraps the presenter provider, paired with Dagger's no-op injector for the dialog's
    // supertypes.
    this.deviceScheduleEditionDialogMembersInjector =
        DeviceScheduleEditionDialog_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(DeviceScheduleEditionDialog fragment) {
    deviceScheduleEditionDialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public DeviceScheduleEditionPresenter getPresenter() {
    // This class caches nothing here: each call goes through the module's presenter factory.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DeviceScheduleEditionModule deviceScheduleEditionModule;

    private AppComponent appComponent;

    private Builder() {}

    public DeviceScheduleEditionComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called.
      if (deviceScheduleEditionModule == null) {
        throw new IllegalStateException("deviceScheduleEditionModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceScheduleEditionComponent(this);
    }

    public Builder deviceScheduleEditionModule(DeviceScheduleEditionModule module) {
      if (module == null) {
        throw new NullPointerException("deviceScheduleEditionModule");
      }
      this.deviceScheduleEditionModule = module;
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

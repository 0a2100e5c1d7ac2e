/*
 * Turns devices-screen requests into interactor calls and reports the results to a DevicesView
 * held through a WeakReference. Each public method shows the loading indicator if the view is
 * still reachable, then passes its arguments and a prebuilt callback to DeviceInteractor, or to
 * DeviceProfileInteractor for profile updates. The callbacks are created once, in init() from the
 * constructor. On success each one hides the loading indicator, and depending on the operation it
 * also renders the list, reports a changed or deleted device, or updates the name.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class DevicesPresenterImpl implements DevicesPresenter {

  /**
   * Read through get(); the request methods check the result for null before showing the loading
   * indicator.
   */
  private final WeakReference<DevicesView> mDevicesView;
  private final DeviceInteractor mDeviceInteractor;
  private final DeviceProfileInteractor mDeviceProfileInteractor;
  /**
   * Built once in init() and reused for every request of the same kind. They stay null if the view
   * was already unreachable when init() ran.
   */
  private BaseInteractorCallback<List<EvmezaDeviceData>> mHouseDevicesCallback;
  private BaseInteractorCallback<Long> mDeviceCalendarCallback;
  private BaseInteractorCallback mDeviceOnCallback;
  private BaseInteractorCallback mDeviceOffCallback;
  private BaseInteractorCallback mDeviceNameCallback;
  private BaseInteractorCallback mDeleteDeviceCallback;
  private BaseInteractorCallback mUpdateDeviceProfileCallback;

  public DevicesPresenterImpl(DevicesView devicesView, DeviceInteractor deviceInteractor,
                              DeviceProfileInteractor deviceProfileInteractor) {
    this.mDeviceInteractor = deviceInteractor;
    this.mDeviceProfileInteractor = deviceProfileInteractor;
    this.mDevicesView = new WeakReference<>(devicesView);

    // init() must run after mDevicesView is assigned, because it reads the view from it.
    init();
  }

  private void init() {
    // The callbacks capture this local view directly, so they call it without further null checks.
    final DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      mHouseDevicesCallback = new BaseInteractorCallback<List<EvmezaDeviceData>>(devicesView) {
        @Override
        public void onSuccess(List<EvmezaDeviceData> devices) {
          devicesView.hideLoading();
          devicesView.renderDevices(devices);
        }
      };

      mDeviceCalendarCallback = new BaseInteractorCallback<Long>(devicesView) {
        @Override
        public void onSuccess(Long object) {
          devicesView.hideLoading();
          devicesView.onDeviceChanged(object);
        }
      };

      mDeviceOnCallback = new BaseInteractorCallback(devicesView) {
        @Override
        public void onSuccess(Object object) {
          devicesView.hideLoading();
        }

        @Override
        public boolean onBussinessError(int errorCode) {
          // Only error code -204 is handled, by showing R.string.TEST_DEVICE_NOT_CONNETED_ERROR.
          // For any other code the method returns false, reporting the error as not handled.
          boolean errorHandled = false;
          switch (errorCode) {
            case -204:
              devicesView.showAlert(R.string.TEST_DEVICE_NOT_CONNETED_ERROR);
              errorHandled = true;
              break;
          }
          return errorHandled;
        }
      };

      mDeviceOffCallback = new BaseInteractorCallback(devicesView) {
        @Override
        public void onSuccess(Object object) {
          devicesView.hideLoading();
        }

        @Override
        public boolean onBussinessError(int errorCode) {
          // Handles errors the same way as the switch-on callback above.
          boolean errorHandled = false;
          switch (errorCode) {
            case -204:
              devicesView.showAlert(R.string.TEST_DEVICE_NOT_CONNETED_ERROR);
              errorHandled = true;
              break;
          }
          return errorHandled;
        }
      };

      // Typed as String so that onSuccess can pass the returned name straight to updateDeviceName.
      mDeviceNameCallback = new BaseInteractorCallback<String>(devicesView) {
        @Override
        public void onSuccess(String name) {
          devicesView.hideLoading();
          devicesView.updateDeviceName(name);
        }
      };

      mDeleteDeviceCallback = new BaseInteractorCallback(devicesView) {
        @Override
        public void onSuccess(Object object) {
          devicesView.hideLoading();
          devicesView.onDeviceDeleted();
        }
      };

      // Success only hides the loading indicator; the view gets no other notice of the updated
      // profile.
      mUpdateDeviceProfileCallback = new BaseInteractorCallback(devicesView) {
        @Override
        public void onSuccess(Object object) {
          devicesView.hideLoading();
        }
      };
    }
  }

  @Override
  public void loadHouseDevices(long houseId) {
    DevicesView devicesView = mDevicesView.get();
    // If the view is gone, the loading indicator is skipped, but the interactor call still runs.
    if (devicesView != null) {
      devicesView.showLoading();
    }
    mDeviceInteractor.loadHouseDevices(houseId, mHouseDevicesCallback);
  }

  @Override
  public void setDeviceOn(long deviceId) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    mDeviceInteractor.setDeviceOn(deviceId, mDeviceOnCallback);
  }

  @Override
  public void setDeviceOff(long deviceId) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    mDeviceInteractor.setDeviceOff(deviceId, mDeviceOffCallback);
  }

  @Override
  public void setDeviceName(long deviceId, String name) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    mDeviceInteractor.setDeviceName(deviceId, name, mDeviceNameCallback);
  }

  @Override
  public void deleteDevice(long deviceId) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    mDeviceInteractor.deleteDevice(deviceId, mDeleteDeviceCallback);
  }

  @Override
  public void updateProfile(long deviceId, String mode, double autoTemperature, String autoMode,
                            int progHour) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    // This is the only request sent to the profile interactor instead of the device interactor.
    mDeviceProfileInteractor.updateProfile(deviceId, mode, autoTemperature, autoMode, progHour,
            mUpdateDeviceProfileCallback);
  }

  @Override
  public void setDeviceCalendar(long calendarId, long deviceId) {
    DevicesView devicesView = mDevicesView.get();
    if (devicesView != null) {
      devicesView.showLoading();
    }
    // The calendar id comes first and the device id second, both here and in the interactor call.
    // On success, the view receives the returned Long through onDeviceChanged.
    mDeviceInteractor.setDeviceCalendar(calendarId, deviceId, mDeviceCalendarCallback);
  }
}

/*
 * Shows one device's set point, room temperature, mode and connection state in a
 * DeviceTempControlView, and sends user edits to the presenter. onAttach injects the presenter.
 * onViewCreated hooks the control's listener, registers a local broadcast receiver and renders the
 * device from the arguments; later broadcasts for the same id re-render it. Temperature edits are
 * debounced for 500 ms, converted to Celsius, stored in mDeviceData, sent to the presenter and
 * rebroadcast, while mode edits go out immediately. The receiver is unregistered in onDestroyView.
 */
package com.evmeza.cool.ui.device.detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.widget.DeviceTempControlView;
import com.evmeza.cool.utils.DeviceDataChangeReceiver;
import com.evmeza.cool.utils.Utils;

import javax.inject.Inject;

public class DeviceFragment extends BaseFragment implements DeviceView {

    private static final String KEY_DEVICE_DATA= "com.evmeza.cool.ui.device.detail.DeviceFragment.KEY_DEVICE_DATA";

    @Inject
    DevicePresenter mPresenter;

    @BindView(R.id.fragment_room_temp_view)
    DeviceTempControlView mTempView;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment; delayed
     * temperature sends run there.
     */
    Handler mTempHandler = new Handler();
    /**
     * Holds the pending delayed send so that a newer edit can cancel it.
     */
    Runnable tempNotifyRunnable;

    /**
     * Last rendered device, shared by the listener and the receiver; while it is null, both ignore
     * events.
     */
    private EvmezaDeviceData mDeviceData;

    public DeviceFragment() {
    }

    /**
     * Stores the device in the arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static DeviceFragment newInstance(EvmezaDeviceData deviceData) {
        DeviceFragment deviceFragment = new DeviceFragment();
        Bundle deviceBundle = new Bundle();
        deviceBundle.putParcelable(KEY_DEVICE_DATA, deviceData);
        deviceFragment.setArguments(deviceBundle);
        return deviceFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before setBasePresenter, because mPresenter stays null until inject sets it.
        DaggerDeviceComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .deviceModule(new DeviceModule(this))
                .build().inject(this);
        setBasePresenter(mPresenter);
    }

    @Override
    public void onDestroyView() {
        unregisterDeviceChangesReceiver();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mTempHandler != null){
            mTempHandler = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTempView.setTempChangeListener(mDeviceTempControlViewListener);
        registerDeviceChangesReceiver();

        // Init render data
        Bundle bundle = getArguments();
        // Without the key, mDeviceData stays null, and since the receiver also requires it, no
        // broadcast renders this screen either.
        if (bundle != null && bundle.containsKey(KEY_DEVICE_DATA)) {
            EvmezaDeviceData deviceData = bundle.getParcelable(KEY_DEVICE_DATA);
            renderDevice(deviceData);
        }
    }

    @Override
    public void renderDevice(EvmezaDeviceData device) {
        // Stored even when the view is not drawn, so later edits and broadcasts use this data.
        mDeviceData = device;
        if (isReallyAdded()) {
            // 1 = Celsius, 2 = Fahrenheit
            int tempUnity = (EvmezaApp.getTemperatureUnity() == 1) ? 1 : 2;
            float temp = device.getSetPoint();
            float roomTemp = device.getTemperature();
            // Device values arrive in Celsius and are converted only for display.
            if (tempUnity == 2) {
                temp = Utils.celsiusToFahrenheit(temp);
                roomTemp = Utils.celsiusToFahrenheit(roomTemp);
            }
            mTempView.setDeviceTemp(temp, tempUnity);
            mTempView.setRoomTemp(roomTemp, tempUnity);
            mTempView.setSplitType(device.getSplitType());
            // Only "cool" maps to 1; any other string, null included, maps to 0.
            mTempView.setMode("cool".equals(device.getMode()) ? 1 : 0);

            // Status is overwritten from the relay flag before it is read below, so evmezaOn
            // reflects only isRelayStatus.
            device.setStatus(!device.isRelayStatus() ? "off" : "on");
            boolean deviceOn = !device.getState().equalsIgnoreCase("off");
            boolean evmezaOn = !device.getStatus().equalsIgnoreCase("off");
            boolean isConnected = device.isConnected();

            String error = getOfflineError(device);

            // Reset first, so an off gradient from an earlier render does not linger after the
            // device turns on.
            mTempView.setBackgroundResource(R.color.transparent);
            mTempView.setConnected(isConnected, error);
            // When disconnected, enabled state and alpha are left unchanged here.
            if (isConnected) {
                if (deviceOn) {
                    // A device that is on while the relay is off is drawn at half opacity.
                    mTempView.setAlpha(evmezaOn ? 1.0F : 0.5F);
                    mTempView.setEnabled(true);
                } else {
                    mTempView.setEnabled(false);
                    mTempView.setBackgroundResource(R.drawable.off_gradient);
                }
            }
        }
    }

    private @Nullable String getOfflineError(EvmezaDeviceData device){
        String error;
        if (device.isConnected()){
            error = null;
        }else{
            // For example, a battery of 14.9 gives the battery-specific message, while 15.0 gives
            // the general offline one.
            if (device.getBattery() < 15.0F){
                error = getString(R.string.room_temp_offline_battery);
            }else{
                error = getString(R.string.room_temp_offline);
            }
        }
        return error;
    }


    private final DeviceTempControlView.DeviceTempListener mDeviceTempControlViewListener = new DeviceTempControlView.DeviceTempListener() {
        @Override
        public void onTempChanged(final float temp, int mode, final int unity) {
            // Cancels the previous pending send, so only the last edit in a 500 ms quiet window
            // goes out. Edits at 0, 200 and 400 ms produce one send at about 900 ms with the 400
            // ms value.
            if (tempNotifyRunnable != null) {
                mTempHandler.removeCallbacks(tempNotifyRunnable);
            }
            if (mDeviceData != null){
                tempNotifyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the send runs, because the fragment may have been removed
                        // during the delay.
                        if (DeviceFragment.this.isReallyAdded()) {
                            float result = temp;
                            if (unity == 2) {
                                // The cast truncates before converting, so 71.6 °F is converted as
                                // 71.
                                result = Utils.fahrenheitToCelsius((int) temp);
                            }
                            mDeviceData.setSetPoint(result);
                            mPresenter.setDeviceTemp(mDeviceData.getId(), mDeviceData.getMode(), result);
                            // This action differs from the one the fragment's receiver listens
                            // for, so the fragment does not re-render from its own broadcast.
                            Intent intent = new Intent("com.evmeza.cool.utils.DeviceDataChangeReceiver.BR");
                            intent.putExtra("com.evmeza.cool.utils.DeviceDataChangeReceiver.KEY_DATA", mDeviceData);
                            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                };
                mTempHandler.postDelayed(tempNotifyRunnable, 500);
            }
        }

        @Override
        public void onModeChanged(int mode, float temp, int unity) {
            if (mDeviceData != null){
                // Mode 0 maps to "heat" and any other value to "cool"; the stored set point is
                // sent unchanged.
                mDeviceData.setMode(mode == 0 ? "heat" : "cool");
                mPresenter.setDeviceMode(mDeviceData.getId(), mDeviceData.getMode(), mDeviceData.getSetPoint());
                Intent intent = new Intent("com.evmeza.cool.utils.DeviceDataChangeReceiver.BR");
                intent.putExtra("com.evmeza.cool.utils.DeviceDataChangeReceiver.KEY_DATA", mDeviceData);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
            }
        }
    };

    private final DeviceDataChangeReceiver mDeviceDataChangeReceiver = new DeviceDataChangeReceiver() {
        @Override
        public void onDeviceChange(EvmezaDeviceData device) {
            if (device != null && mDeviceData != null) {
                // Broadcasts about other devices are ignored.
                if (device.getId() == mDeviceData.getId()) {
                    renderDevice(device);
                }
            }
        }
    };

    private void unregisterDeviceChangesReceiver() {
        // LocalBroadcastManager.getInstance resolves to the application context, so this reaches
        // the same instance used for registration.
        LocalBroadcastManager.getInstance(getActivity().getApplication()).unregisterReceiver(mDeviceDataChangeReceiver);
    }

    private void registerDeviceChangesReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        lbm.registerReceiver(mDeviceDataChangeReceiver, new IntentFilter("com.evmeza.cool.utils.DeviceDataChangeReceiver.SOCKET_DEVICE_CHANGE_BR"));
    }
}

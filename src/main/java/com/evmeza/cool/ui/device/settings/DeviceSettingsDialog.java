/*
 * Menu dialog for one device that passes each choice (edit name, delete, advanced settings,
 * reconfigure commands) to a Callback set by its host, and closes itself on the close button. The
 * device id and the connected flag travel in the arguments Bundle from newInstance. In
 * onViewCreated, that flag decides whether the advanced and reconfigure options are shown. The
 * dialog takes no action on a choice itself, and when no Callback is set, every tap except close
 * is ignored.
 */
package com.evmeza.cool.ui.device.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.dialogs.BaseDialog;

public class DeviceSettingsDialog extends BaseDialog {

    private final static String DEVICE_ID_KEY = "com.evmeza.cool.DeviceSettingsDialog.DEVICE_ID_KEY";
    private final static String DEVICE_CONNECTED_KEY = "com.evmeza.cool.DeviceSettingsDialog.DEVICE_CONNECTED_KEY";

    @BindView(R.id.dialog_container)
    View mDialogContainer;

    @BindView(R.id.device_settings_advanced_settings)
    View mAdvancedSettingsView;
    @BindView(R.id.device_settings_reconfigure_commands)
    View mReconfigureCommandsView;

    /**
     * A plain field, not stored in the arguments, so the host must set it again after the fragment
     * is re-created.
     */
    private Callback mCallback;

    /**
     * Each method receives this dialog so that the host can dismiss it after handling the choice.
     */
    public interface Callback {
        void onEditNameClicked(DeviceSettingsDialog dialog);

        void onDeleteDeviceClicked(DeviceSettingsDialog dialog);

        void onAdvancedSettingsClicked(DeviceSettingsDialog dialog);

        void onReconfigureCommandsClicked(DeviceSettingsDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_settings_dialog, container, false);
    }

    /**
     * Arguments survive fragment re-creation, which is why the values are kept there rather than
     * in fields.
     */
    public static DeviceSettingsDialog newInstance(long deviceId, boolean connected) {
        Bundle args = new Bundle();
        args.putLong(DEVICE_ID_KEY, deviceId);
        args.putBoolean(DEVICE_CONNECTED_KEY, connected);
        DeviceSettingsDialog fragment = new DeviceSettingsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Advanced settings and command reconfiguration are offered only for a connected device;
        // GONE also removes them from the layout, so no empty gap is left.
        if (isDeviceConnected()) {
            mAdvancedSettingsView.setVisibility(View.VISIBLE);
            mReconfigureCommandsView.setVisibility(View.VISIBLE);
        } else {
            mAdvancedSettingsView.setVisibility(View.GONE);
            mReconfigureCommandsView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    @OnClick(R.id.remove_device_view)
    void onRemoveDeviceClick() {
        // Does nothing when no Callback has been set.
        if (mCallback != null) {
            mCallback.onDeleteDeviceClicked(this);
        }
    }

    @OnClick(R.id.device_settings_edit_name)
    void onEditNameClicked() {
        if (mCallback != null) {
            mCallback.onEditNameClicked(this);
        }
    }

    @OnClick(R.id.device_settings_advanced_settings)
    void onAdvancedSettingsClicked() {
        if (mCallback != null) {
            mCallback.onAdvancedSettingsClicked(this);
        }
    }

    @OnClick(R.id.device_settings_reconfigure_commands)
    void onReconfigureCommandsClicked() {
        if (mCallback != null) {
            mCallback.onReconfigureCommandsClicked(this);
        }
    }


    private long getDeviceId() {
        return getArguments().getLong(DEVICE_ID_KEY);
    }

    private boolean isDeviceConnected() {
        return getArguments().getBoolean(DEVICE_CONNECTED_KEY);
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}

/*
 * Dialog fragment for viewing and editing a device's hysteresis and temperature calibration
 * through two ComboBox pickers. On attach it builds its Dagger component, so mPresenter is set
 * before any view exists. Once the view is created, it fills the pickers with step values and asks
 * the presenter to load the device; the presenter then calls renderSettings with the stored
 * values. Save parses both fields and hands them to the presenter, and the presenter's
 * onSettingsSaved reply closes the dialog.
 */
package com.evmeza.cool.ui.device.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.adapters.StepAdapter;
import com.evmeza.cool.ui.dialogs.BaseDialog;
import com.evmeza.cool.ui.widget.ComboBox;

import java.util.Locale;

import javax.inject.Inject;

public class AdvancedDeviceSettingsDialog extends BaseDialog implements AdvancedDeviceSettingsView {

    private final static String DEVICE_ID_KEY = "com.evmeza.cool.DeviceSettingsDialog.DEVICE_ID_KEY";
    private final static String FROM_SETTINGS_KEY = "com.evmeza.cool.DeviceSettingsDialog.FROM_SETTINGS_KEY";

    @BindView(R.id.dialog_container)
    View mDialogContainer;

    @BindView(R.id.device_settings_hysteresis)
    ComboBox mHysteresisInput;

    @BindView(R.id.device_settings_temperature)
    ComboBox mTemperatureInput;

    @Inject
    AdvancedDeviceSettingsPresenter mPresenter;

    private final ComboBox.Callback mComboCallback = new ComboBox.Callback() {
        @Override
        public void onItemClick(ComboBox comboBox, Object value) {
            // Writes the picked value back as one-decimal text in the default locale, the same
            // format renderSettings produces, so onSaveClick reads both kinds of text the same
            // way.
            comboBox.setText(String.format(Locale.getDefault(), "%.1f", value));
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run before onViewCreated, because init() calls mPresenter there; the module
        // receives this dialog as the view that the presenter reports to.
        DaggerAdvancedDeviceSettingsComponent
                .builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .advancedDeviceSettingsModule(new AdvancedDeviceSettingsModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_advanced_settings_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The adapter is given -9.9 and 9.9 with a 0.1 step, and the same %.1f pattern used when
        // showing stored values.
        mTemperatureInput.setAdapter(new StepAdapter(-9.9f, 9.9f, 0.1f, "%.1f"));
        mTemperatureInput.setCallback(mComboCallback);

        mHysteresisInput.setAdapter(new StepAdapter(0.3f, 1.9f, 0.1f, "%.1f"));
        mHysteresisInput.setCallback(mComboCallback);

        // Runs last, after both pickers are set up; the id comes from the arguments written by
        // newInstance.
        mPresenter.loadDeviceSettings(getDeviceId());
    }

    /**
     * Keeps the id and flag in the arguments Bundle rather than in constructor parameters, since
     * arguments survive fragment re-creation; getDeviceId reads the id back from there.
     */
    public static AdvancedDeviceSettingsDialog newInstance(long deviceId, boolean fromSettings) {
        Bundle args = new Bundle();
        args.putLong(DEVICE_ID_KEY, deviceId);
        args.putBoolean(FROM_SETTINGS_KEY, fromSettings);
        AdvancedDeviceSettingsDialog fragment = new AdvancedDeviceSettingsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        closeDialog();
    }

    @OnClick(R.id.dialog_save_button)
    void onSaveClick() {
        float hysteresis = 0;
        // Commas become dots because the text is formatted in the default locale, which may use a
        // comma as the decimal separator, while Float.parseFloat expects a dot; for example "1,5"
        // becomes "1.5" and parses to 1.5.
        String hysteresisInput = mHysteresisInput.getText().toString().replace(",", ".");
        String calibrationInput = mTemperatureInput.getText().toString().replace(",", ".");

        float calibration = 0;

        hysteresis = hysteresisInput == null ? 0 : Float.parseFloat(hysteresisInput);
        calibration = calibrationInput == null ? 0 : Float.parseFloat(calibrationInput);

        // Values are passed as hysteresis then calibration; the dialog stays open until the
        // presenter calls onSettingsSaved.
        mPresenter.saveDeviceSettings(getDeviceId(), hysteresis, calibration);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private long getDeviceId() {
        return getArguments().getLong(DEVICE_ID_KEY);
    }

    @Override
    public void renderSettings(EvmezaDeviceData deviceData) {
        // Returns early when isReallyAdded() is false or no data came back, leaving the inputs
        // unchanged.
        if (!isReallyAdded() || deviceData == null) {
            return;
        }

        Locale l = Locale.getDefault();
        // Each value shows with one decimal in the default locale, e.g. 0.5 becomes "0.5" or
        // "0,5"; onSaveClick turns the comma form back into a dot.
        mHysteresisInput.setText(String.format(l, "%.1f", deviceData.getHysteresis()));
        mTemperatureInput.setText(String.format(l, "%.1f", deviceData.getCalibration()));
    }

    @Override
    public void onSettingsSaved() {
        // Closing only on the presenter's success reply keeps the dialog open if the save does not
        // succeed.
        closeDialog();

    }
}

/*
 * Shows a profile's color, mode, name and temperature, filled in by DeviceProfileEditionPresenter,
 * and sends the edits back on save. onAttach injects the presenter. onViewCreated sets up the
 * widgets, then either loads the profile named in the arguments or asks for a blank one, and the
 * presenter answers through renderProfile. Saving chooses create or update by whether a profile id
 * was passed, and the presenter's success calls dismiss the dialog. The chosen color is kept as an
 * int in the color view's tag, which the picker, renderProfile and onSaveClick share.
 */
package com.evmeza.cool.ui.device.profile.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.ui.adapters.StepAdapter;
import com.evmeza.cool.ui.adapters.TempModeAdapter;
import com.evmeza.cool.ui.device.profile.DeviceTempProfileDialog;
import com.evmeza.cool.ui.dialogs.BaseDialog;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.utils.Utils;

import javax.inject.Inject;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Dialog for creating or editing one device temperature profile. Every dismissal reopens
 * DeviceTempProfileDialog with the same device, split type, selected profile, house and callback.
 */
public class DeviceProfileEditionDialog extends BaseDialog implements DeviceProfileEditionView {
    /**
     * Argument keys; the getters below read them back and return -1 when the arguments or the key
     * are absent.
     */
    public static final String KEY_PROFILE_ID = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_PROFILE_ID";
    public static final String KEY_SPLIT_TYPE = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_SPLIT_TYPE";
    private static final String KEY_DEVICE_ID = "com.evmeza.cool.DeviceEditionDialog.KEY_DEVICE_ID";
    private static final String KEY_HOUSE_ID = "com.evmeza.cool.DeviceEditionDialog.KEY_HOUSE_ID";
    public static final String KEY_SELECTED_PROFILE_ID = "com.evmeza.cool.ui.dialogs.DeviceEditionDialog.KEY_SELECTED_PROFILE_ID";

    /**
     * Tintable wrapper created in init and recolored by updateProfileColor, so init must run
     * before any color update.
     */
    private Drawable mColorDrawable;

    @Inject
    DeviceProfileEditionPresenter mPresenter;

    @BindView(R.id.dialog_container)
    View mDialogContainer;

    @BindView(R.id.device_profile_color_view)
    View mColorView;

    @BindView(R.id.device_profile_mode_combo)
    ComboBox mModeCombo;

    @BindView(R.id.profile_name_input)
    EditText mNameInput;

    @BindView(R.id.profile_temperature_input)
    ComboBox mTemperatureCombo;

    private TempModeAdapter mTempModeAdapter;

    private DeviceTempProfileDialog.Callback mCallback;

    /**
     * Passes -1 as the profile id, which init and onSaveClick treat as create mode.
     */
    public static DeviceProfileEditionDialog newInstance(long houseId, long deviceId, int splitType, long selectedProfileId) {
        return newInstance(houseId, deviceId, -1, splitType, selectedProfileId);
    }

    public static DeviceProfileEditionDialog newInstance(long houseId, long deviceId, long profileId, int splitType, long selectedProfileId) {
        DeviceProfileEditionDialog fragment = new DeviceProfileEditionDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PROFILE_ID, profileId);
        bundle.putInt(KEY_SPLIT_TYPE, splitType);
        bundle.putLong(KEY_DEVICE_ID, deviceId);
        bundle.putLong(KEY_SELECTED_PROFILE_ID, selectedProfileId);
        bundle.putLong(KEY_HOUSE_ID, houseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onViewCreated runs init, because init calls
        // mPresenter at once; the module gets this dialog as the presenter's view.
        DaggerDeviceProfileEditionComponent
                .builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .deviceProfileEditionModule(new DeviceProfileEditionModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.device_profile_color_button)
    void onColorChooserClick() {
        // The negative button has an empty label, and both buttons have no-op listeners; with
        // dismiss-on-click set below, either button only closes the picker and keeps the current
        // color.
        final ColorPicker colorPicker = new ColorPicker(getActivity());
        // Tapping a color closes the picker and applies that color at once.
        colorPicker.setFastChooser(new ColorPicker.OnFastChooseColorListener() {
            @Override
            public void setOnFastChooseColorListener(int position, int color) {
                colorPicker.dismissDialog();
                updateProfileColor(color);
            }
        })
                .setNegativeButton("", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View view) { }
                })
                .setPositiveButton(getString(R.string.text_cancel), new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View view) { }
                })
                .setTitle(null)
                .setColumns(5)
                .setRoundButton(true)
                .setDismissOnButtonClick(true)
                .show();
    }

    /**
     * Stores the color in the tag for onSaveClick, then reapplies the tinted drawable with
     * setBackground on Jelly Bean and later, or setBackgroundDrawable below that.
     */
    private void updateProfileColor(int color) {
        DrawableCompat.setTint(mColorDrawable, color);
        mColorView.setTag(color);
        mColorDrawable.invalidateSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mColorView.setBackground(mColorDrawable);
        } else {
            mColorView.setBackgroundDrawable(mColorDrawable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_profile_edition_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        Drawable normalDrawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.round_gray_fill_rect, null);
        mColorDrawable = DrawableCompat.wrap(normalDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mColorView.setBackground(mColorDrawable);
        } else {
            mColorView.setBackgroundDrawable(mColorDrawable);
        }
        // Seeds the tag with gray, so the int cast in onSaveClick has a value even if no color is
        // ever picked or rendered.
        mColorView.setTag(ContextCompat.getColor(getActivity(), R.color.gray));

        mTempModeAdapter = new TempModeAdapter();
        mModeCombo.setAdapter(mTempModeAdapter);
        // Mode items are string resource ids, and the combo shows the matching text.
        mModeCombo.setCallback(new ComboBox.Callback() {
            @Override
            public void onItemClick(ComboBox comboBox, Object item) {
                int res = (Integer) item;
                comboBox.setText(getString(res));
            }
        });

        // 2 = Fahrenheit
        if(EvmezaApp.getTemperatureUnity() == 2) {
            // Both adapters cover the same span, because 59 °F and 86 °F equal 15 °C and 30 °C.
            mTemperatureCombo.setAdapter(new StepAdapter(59, 86, 1f, "%.0f"));
        }
        else {
            mTemperatureCombo.setAdapter(new StepAdapter(15, 30, 0.5f, "%.1f"));
        }

        // Any id other than -1 loads a stored profile; -1, from the short newInstance or from
        // missing arguments, renders a blank profile.
        long profileId = getProfileId();
        if(profileId != -1) {
            mPresenter.loadProfile(profileId);
        }
        else {
            mPresenter.createProfile();
        }
    }

    private long getProfileId() {
        return getArguments() != null && getArguments().containsKey(KEY_PROFILE_ID) ? getArguments().getLong(KEY_PROFILE_ID) : -1;
    }

    private long getSelectedProfileId() {
        return getArguments() != null && getArguments().containsKey(KEY_SELECTED_PROFILE_ID) ? getArguments().getLong(KEY_SELECTED_PROFILE_ID) : -1;
    }

    private long getDeviceId() {
        return getArguments() != null && getArguments().containsKey(KEY_DEVICE_ID) ? getArguments().getLong(KEY_DEVICE_ID) : -1;
    }

    private int getSplitType() {
        return getArguments() != null && getArguments().containsKey(KEY_SPLIT_TYPE) ? getArguments().getInt(KEY_SPLIT_TYPE) : -1;
    }

    private long getHouseId() {
        return getArguments() != null && getArguments().containsKey(KEY_HOUSE_ID) ? getArguments().getLong(KEY_HOUSE_ID) : -1;
    }

    /**
     * Left empty, so the presenter's loading calls change nothing on screen.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}


    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @Override
    protected void onBackPressed() {
        dismiss();
    }

    /**
     * Runs for close, back, and the presenter's create and update successes alike; the reopened
     * dialog is added with this class's simple name as its tag.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        //Launch again DeviceTempProfileDialog
        DeviceTempProfileDialog tempProfileDialog = DeviceTempProfileDialog.newInstance(
                getDeviceId(), getSplitType(), getSelectedProfileId(), getHouseId());
        tempProfileDialog.setCallback(mCallback);
        tempProfileDialog.show(getActivity().getSupportFragmentManager(), DeviceProfileEditionDialog.class.getSimpleName());
    }

    public void setCallback(DeviceTempProfileDialog.Callback callback) {
        mCallback = callback;
    }

    /**
     * Renders only while isReallyAdded() returns true.
     */
    @Override
    public void renderProfile(EvmezaDeviceProfileData deviceData) {
        if(isReallyAdded()) {
            try {
                // Any exception while parsing the raw color, such as a hex value without '#',
                // falls back to gray.
                updateProfileColor(Color.parseColor(deviceData.getColor()));
            } catch (Exception e) {
                updateProfileColor(ContextCompat.getColor(getContext(), R.color.gray));
            }
            //Mode
            int itemPos = mTempModeAdapter.getItemByValue(deviceData.getMode());
            if(itemPos != -1) {
                mModeCombo.setSelectedItem(itemPos);
            }
            else {
                mModeCombo.setSelectedItem(mTempModeAdapter.getItem(0));
            }

            //Color
            String color = deviceData.getColor();
            // Second pass: a stored "FF0000" becomes "#FF0000" and parses, while an empty or null
            // value or a parse failure keeps gray. The result overwrites the tag and paints a
            // plain background color over the drawable set above.
            if (!TextUtils.isEmpty(color) && !color.startsWith("#")) {
                color = "#" + color;
            }
            int defaultColor = ContextCompat.getColor(getActivity(), R.color.gray);
            int parsedColor = defaultColor;
            if (!TextUtils.isEmpty(color)) {
                try {
                    parsedColor = Color.parseColor(color);
                } catch (IllegalArgumentException error) {
                    // Default one has been set before
                }
            }
            mColorView.setTag(parsedColor);
            mColorView.setBackgroundColor(parsedColor);

            //Name and temperature
            mNameInput.setText(deviceData.getName());
            // 1 = Celsius
            if(EvmezaApp.getTemperatureUnity() == 1) {
                mTemperatureCombo.setText(String.valueOf(deviceData.getTemperature()));
            }
            else {
                mTemperatureCombo.setText(String.valueOf(Utils.celsiusToFahrenheit(deviceData.getTemperature())));
            }
        }
    }

    @Override
    public void onProfileUpdated() {
        dismiss();
    }

    @Override
    public void onProfileCreated() {
        dismiss();
    }

    @OnClick(R.id.dialog_close_button)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Sends the form to the presenter; the dialog stays open until the presenter reports success.
     */
    @OnClick(R.id.dialog_save_button)
    void onSaveClick() {
        String name = mNameInput.getText().toString();
        String temperatureText = mTemperatureCombo.getText().toString();
        // Text that cannot be parsed, or empty text, becomes 0 rather than an error.
        float temperature = safeParseFloat(temperatureText);
        String mode = null;
        // The selected item is a string resource id: heat maps to "heat", every other id maps to
        // "cool", and no selection leaves mode null.
        Integer item = (Integer) mModeCombo.getSelectedItem();
        if (item != null)  {
            switch (item) {
                case R.string.device_mode_heat: mode = "heat"; break;
                default: mode = "cool";
            }
        }

        long profileId = getProfileId();

        // The value is cut to an int before conversion, so a Fahrenheit entry of 77.6 is converted
        // as 77.
        if(EvmezaApp.getTemperatureUnity() == 2) {
            temperature = Utils.fahrenheitToCelsius((int)temperature);
        }

        if(profileId == -1) {
            // Unboxes the tag, which every writer above sets to an int color.
            mPresenter.createProfile(name, temperature, mode, (int) mColorView.getTag(), getHouseId());
        }
        else {
            mPresenter.updateProfile(getProfileId(), name, temperature, mode, (int) mColorView.getTag());
        }

    }

    /**
     * Catches any exception, including NullPointerException for null text, and returns 0 in that
     * case.
     */
    private float safeParseFloat(String text) {
        float i = 0;
        try {
            i = Float.parseFloat(text);
        } catch (Exception error) {
            // nothing to do here
        }
        return i;
    }
}

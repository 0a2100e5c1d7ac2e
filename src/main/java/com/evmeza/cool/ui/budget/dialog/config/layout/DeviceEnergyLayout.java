/*
 * Custom row that shows one device's name beside an editable energy value and hands back the
 * device id with the parsed value. Its content is inflated into itself during construction.
 * setDevice fills the row, isValid checks the text and shows a dialog on failure, and
 * getDeviceEnergy reads the result.
 */
package com.evmeza.cool.ui.budget.dialog.config.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.utils.Utils;

public class DeviceEnergyLayout extends FrameLayout {

    /**
     * Id of the last device passed to setDevice; it stays null before that, and getDeviceEnergy
     * then returns a null key.
     */
    Long deviceId;

    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.editText)
    EditText editText;

    public DeviceEnergyLayout(Context context) {
        this(context, null);
    }

    public DeviceEnergyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end here. The content is inflated with attachToRoot
     * true, so it becomes this FrameLayout's child before the fields are bound.
     */
    public DeviceEnergyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.device_energy_layout, this, true);

        ButterKnife.bind(this, content);
    }

    /**
     * defStyleRes is not passed on; only the three-argument setup runs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DeviceEnergyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void setDevice(EvmezaDeviceData device) {
        if (device != null) {
            deviceId = device.getId();
            deviceName.setText(device.getName());
            // A zero or negative energy leaves the field as it was, so a fresh row stays empty and
            // isValid rejects it until a value is typed.
            if (device.getEnergy() > 0.0) {
                editText.setText(String.valueOf(device.getEnergy()));
            }
        }
    }

    /**
     * Rejects empty or non-numeric text. When show fails, for example because the context cannot
     * host a dialog, the error is swallowed and the result is still false.
     */
    public boolean isValid() {
        String price = editText.getText().toString();
        boolean valid = true;
        if (price == null || price.isEmpty() || !Utils.isNumber(price)) {
            valid = false;
            // The builder needs a context that can show a dialog, which is why the show call below
            // is wrapped.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.UTIL_ERROR);
            builder.setMessage(R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);
            builder.setNegativeButton(R.string.text_accept,null);

            try {
                builder.show();
            } catch (Exception ignore) {

            }
        }
        return valid;
    }

    /**
     * Parses the field text as it stands; isValid has rejected non-numeric text.
     */
    public Pair<Long, Double> getDeviceEnergy() {
        return new Pair<>(deviceId, Double.parseDouble(editText.getText().toString()));
    }
}

/*
 * Shows one input step of the device test, either UP, DOWN or OFF, taken from the fragment
 * arguments. Once its view exists, the fragment asks the hosting TestDeviceController to send that
 * input. The step number and texts follow from the input. When setInputEnabled is called later,
 * the button is highlighted, and half a second later the controller is told to advance if the
 * fragment is still added.
 */
package com.evmeza.cool.ui.test.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.DeviceInput;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.test.TestDeviceController;

public class TestDeviceConfigInputFragment extends BaseFragment {

    /**
     * Milliseconds between highlighting the button and asking the controller for the next step.
     */
    private static final long DELAY_ON_CONFIRMATION = 500;
    private static final String INPUT_KEY = "com.evmeza.cool.TestDeviceConfigInputFragment.INPUT_KEY";

    @BindView(R.id.test_device_input_button)
    TextView mDeviceInput;

    @BindView(R.id.test_device_input_step_number)
    TextView mStepNumber;

    @BindView(R.id.test_device_input_step_text)
    TextView mStepText;

    /**
     * The input goes into the arguments Bundle, so init() can read it back whenever the view is
     * created.
     */
    public static TestDeviceConfigInputFragment newInstance(DeviceInput input) {
        Bundle args = new Bundle();
        args.putParcelable(INPUT_KEY, input);
        TestDeviceConfigInputFragment frag = new TestDeviceConfigInputFragment();
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_device_config_input_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The arguments must carry INPUT_KEY. With a null input no branch matches, and
        // deviceInput.getKey() throws.
        DeviceInput deviceInput = getArguments().getParcelable(INPUT_KEY);
        if (DeviceInput.UP.equals(deviceInput)) {
            mStepNumber.setText(R.string.test_device_step_4_enum);
        } else if (DeviceInput.DOWN.equals(deviceInput)) {
            mStepNumber.setText(R.string.test_device_step_6_enum);
        } else if (DeviceInput.OFF.equals(deviceInput)) {
            mStepNumber.setText(R.string.test_device_step_8_enum);
        }
        // The translated input is used twice: inside the step sentence and, upper-cased, as the
        // button label.
        String translatedInput = getString(deviceInput.getKey());
        mStepText.setText(getString(R.string.test_device_config_input_text, translatedInput));
        mDeviceInput.setText(translatedInput.toUpperCase());

        ((TestDeviceController) getComponent(TestDeviceController.class)).sendDeviceInput(deviceInput);
    }

    public void setInputEnabled() {
        mDeviceInput.setActivated(true);
        // Grows the button to 110% with an anticipate-overshoot motion as visual confirmation.
        ViewCompat.animate(mDeviceInput)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setInterpolator(new AnticipateOvershootInterpolator())
                .start();
        mDeviceInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The step may have been left during the 500 ms wait, so the controller is asked
                // to advance only if isReallyAdded() still holds.
                if (isReallyAdded()) {
                    ((TestDeviceController) getComponent(TestDeviceController.class)).next();
                }
            }
        }, DELAY_ON_CONFIRMATION);
    }
}

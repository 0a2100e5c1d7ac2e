/*
 * Asks which air-conditioning modes the device uses through heat and cool toggle buttons, and
 * passes the choice to the TestDeviceController before advancing. Checking the heat button shows
 * the three step-3 views, and unchecking it hides them. At least one mode must be chosen;
 * otherwise an alert is shown and the flow stays on this step.
 */
package com.evmeza.cool.ui.test.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.test.TestDeviceController;
import com.evmeza.cool.utils.BindUtils;

import java.util.List;

public class TestDeviceConfigMaxFragment extends BaseFragment {

    @BindViews({R.id.step_3_message_num, R.id.step_3_message, R.id.step_3_image})
    List<View> mStep3Views;

    @BindView(R.id.test_device_ac_cool_mode_button)
    CompoundButton mCoolModeButton;

    @BindView(R.id.test_device_ac_heat_mode_button)
    CompoundButton mHeatModeButton;

    /**
     * The arguments Bundle is empty; nothing is read back from it.
     */
    public static TestDeviceConfigMaxFragment newInstance() {
        Bundle args = new Bundle();

        TestDeviceConfigMaxFragment frag = new TestDeviceConfigMaxFragment();
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_device_config_max_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Reacts only to later changes, so the step-3 views start with whatever visibility the
        // layout gives them.
        mHeatModeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ButterKnife.apply(mStep3Views, isChecked ? BindUtils.VISIBLE : BindUtils.GONE);
            }
        });
    }

    @OnClick(R.id.test_device_next)
    void onNextClicked() {
        TestDeviceController testDeviceController = (TestDeviceController) getComponent(TestDeviceController.class);
        boolean heatMode = mHeatModeButton.isChecked();
        boolean coolMode = mCoolModeButton.isChecked();
        // Example: heat off and cool off shows the alert; heat on and cool off calls
        // setACModeEnabled(true, false), then next().
        if (!heatMode && !coolMode) {
            showAlert(R.string.no_mode_selected);
        } else {
            // The mode is handed over before next(), so the request starts before the flow moves
            // on.
            testDeviceController.setACModeEnabled(heatMode, coolMode);
            testDeviceController.next();
        }
    }
}

package com.evmeza.cool.ui.registration.device.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;

/**
 * Activation step. It only tells the user to power the device on; the host's next button then
 * checks that the registered device is connected.
 */
public class DeviceRegistrationActivateFragment extends BaseFragment {

    public static DeviceRegistrationActivateFragment newInstance() {
        Bundle args = new Bundle();
        DeviceRegistrationActivateFragment frag = new DeviceRegistrationActivateFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_registration_activate_layout, container, false);
    }
}

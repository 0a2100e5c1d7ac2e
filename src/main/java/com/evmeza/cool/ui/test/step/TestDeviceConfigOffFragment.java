/*
 * Shows the page asking for the air conditioner to be switched on and forwards a tap on next to
 * the TestDeviceController found through getComponent.
 */
package com.evmeza.cool.ui.test.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.test.TestDeviceController;

/**
 * Step that asks the user to switch the air conditioner on before the off command is learnt.
 */
public class TestDeviceConfigOffFragment extends BaseFragment {

    /**
     * No arguments are needed, so the bundle is left empty.
     */
    public static TestDeviceConfigOffFragment newInstance() {
        Bundle args = new Bundle();

        TestDeviceConfigOffFragment frag = new TestDeviceConfigOffFragment();
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned unattached for the container's owner to add.
        return inflater.inflate(R.layout.test_device_config_off_layout, container, false);
    }

    /**
     * The controller, not this page, goes on from here; getComponent must return one, as its
     * result is used without a null check.
     */
    @OnClick(R.id.test_device_next)
    void onNextClicked() {
        TestDeviceController testDeviceController = getComponent(TestDeviceController.class);
        testDeviceController.next();
    }
}

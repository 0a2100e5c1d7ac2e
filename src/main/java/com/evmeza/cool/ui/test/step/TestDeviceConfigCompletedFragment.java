/*
 * Shows the page that closes the learning steps and hands a tap on its next button to the
 * TestDeviceController reached through getComponent, which chooses the page that follows.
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
 * Step that tells the user every command has been learnt; next goes on to the test.
 */
public class TestDeviceConfigCompletedFragment extends BaseFragment {

    /**
     * The arguments bundle stays empty, since the page keeps no state of its own.
     */
    public static TestDeviceConfigCompletedFragment newInstance() {
        Bundle args = new Bundle();

        TestDeviceConfigCompletedFragment frag = new TestDeviceConfigCompletedFragment();
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the container's owner adds the returned view itself.
        return inflater.inflate(R.layout.test_device_config_completed_layout, container, false);
    }

    /**
     * Bound to registration_next, not test_device_next as on the other steps; getComponent has to
     * return a controller, since its result is used unchecked.
     */
    @OnClick(R.id.registration_next)
    void onNextClicked() {
        TestDeviceController testDeviceController = getComponent(TestDeviceController.class);
        testDeviceController.next();
    }
}

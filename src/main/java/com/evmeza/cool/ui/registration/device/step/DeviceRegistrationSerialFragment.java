/*
 * Collects a device serial, typed or scanned, and passes it to the registration flow. Every text
 * change is copied to DeviceRegistrationController, so the stored serial tracks the input. The
 * keyboard Done action advances through RegistrationController.next after the keyboard-hide delay.
 * A successful scan fills the field, stores the serial and advances at once. Controllers are
 * looked up with getComponent on each use instead of being kept in fields.
 */
package com.evmeza.cool.ui.registration.device.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.NavigationController;
import com.evmeza.cool.ui.registration.RegistrationController;
import com.evmeza.cool.ui.registration.device.DeviceRegistrationController;
import com.evmeza.cool.ui.scanner.ScannerActivity;

public class DeviceRegistrationSerialFragment extends BaseFragment {

    private static final int SCANNER_REQ_CODE = 44131;

    @BindView(R.id.device_registration_serial_input)
    EditText mSerialInput;


    /**
     * Uses an empty arguments bundle, since the fragment needs no input.
     */
    public static DeviceRegistrationSerialFragment newInstance() {
        Bundle args = new Bundle();
        DeviceRegistrationSerialFragment frag = new DeviceRegistrationSerialFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_registration_serial_layout, container, false);
    }

    /**
     * init runs after super.onViewCreated because it attaches listeners to mSerialInput.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mSerialInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, including setText from a scan, so the controller always holds
            // the current text.
            @Override
            public void afterTextChanged(Editable s) {
                DeviceRegistrationController controller =
                        getComponent(DeviceRegistrationController.class);
                controller.setDeviceSerialNumber(s.toString());
            }
        });

        mSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done is consumed even with an empty serial, which then simply does not advance.
                // Other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String serial = mSerialInput.getText().toString();
                    if(!TextUtils.isEmpty(serial)) {
                        // Waits the keyboard-hide delay before moving on, and rechecks
                        // isReallyAdded because the fragment may be gone by then.
                        mSerialInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(isReallyAdded()) {
                                    RegistrationController controller =
                                            getComponent(RegistrationController.class);
                                    controller.next();
                                }
                            }
                        }, getResources().getInteger(R.integer.keyboard_hide_animation_delay));
                    }
                    handled = true;
                }
                return handled;
            }

        });

    }

    /**
     * The request code lets onActivityResult tell the scan result apart from other results.
     */
    @OnClick(R.id.device_registration_scan_button)
    void onScanButtonClicked() {
        NavigationController controller = getComponent(NavigationController.class);
        controller.navigateForResult(ScannerActivity.class, 0, null, SCANNER_REQ_CODE, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only if it succeeded while the fragment is added and its input is
        // bound, so cancelled scans are ignored. The serial reaches the controller both through
        // the text watcher and by the direct call, and then the flow advances without waiting for
        // Done.
        if (requestCode == SCANNER_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK && isReallyAdded() && mSerialInput != null) {
                String content = data.getStringExtra("com.evmeza.cool.ScannerActivity.BARCODE_CONTENT");
                mSerialInput.setText(content);
                DeviceRegistrationController controller = getComponent(DeviceRegistrationController.class);
                controller.setDeviceSerialNumber(content);
                RegistrationController controller1 = getComponent(RegistrationController.class);
                controller1.next();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}

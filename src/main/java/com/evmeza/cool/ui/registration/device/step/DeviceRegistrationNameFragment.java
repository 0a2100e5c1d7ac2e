/*
 * Name step of device registration: a single text field whose every change is stored on the
 * DeviceRegistrationController, with the keyboard's Done action turned into a move to the next
 * step. The move is posted after a delay read from resources so the keyboard can hide first, and
 * it runs only if the fragment is still added. Both handlers look up their controller through
 * getComponent when the event happens instead of keeping a reference.
 */
package com.evmeza.cool.ui.registration.device.step;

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

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.registration.RegistrationController;
import com.evmeza.cool.ui.registration.device.DeviceRegistrationController;

/**
 * Name step. The typed name is pushed to DeviceRegistrationController, and Done or the host's next
 * button ends the registration.
 */
public class DeviceRegistrationNameFragment extends BaseFragment {

    /**
     * Filled by the binding class; it is null before binding and after unbind.
     */
    @BindView(R.id.device_registration_name_input)
    EditText mNameInput;

    /**
     * Passes an empty Bundle; the typed name is kept by the controller, not in the arguments.
     */
    public static DeviceRegistrationNameFragment newInstance() {
        Bundle args = new Bundle();
        DeviceRegistrationNameFragment frag = new DeviceRegistrationNameFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.device_registration_name_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init dereferences mNameInput, so the field must already be bound when this runs.
        init();
    }

    private void init() {
        // Every edit updates the controller, so the stored name follows the field.
        mNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looked up on each edit, so the fragment keeps no controller reference between
                // edits.
                DeviceRegistrationController controller =
                        getComponent(DeviceRegistrationController.class);
                // Clearing the field stores an empty string, not null.
                controller.setDeviceName(s.toString());
            }
        });

        mNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed; returning false for any other action leaves it
                // to the default editor handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Reads the field itself, so the empty check matches what is on screen.
                    String name = mNameInput.getText().toString();
                    // With an empty name, DONE is consumed but the step does not advance.
                    if (!TextUtils.isEmpty(name)) {
                        // Waits for the keyboard to hide; the fragment may be detached by then.
                        mNameInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isReallyAdded()) {
                                    RegistrationController controller =
                                            getComponent(RegistrationController.class);
                                    // Looked up only after the added check passes, so a detached
                                    // fragment never asks for the host's controller.
                                    controller.next();
                                }
                            }
                        }, getResources().getInteger(R.integer.keyboard_hide_animation_delay));
                    }
                    // Set even when the name is empty, so the keyboard does not apply its own Done
                    // handling.
                    handled = true;
                }
                return handled;
            }
        });
    }
}

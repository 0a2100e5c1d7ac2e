/*
 * Collects a gateway serial number for one step of the registration flow, either typed into a text
 * field or read back from a scanner activity. Each edit to the field is passed to
 * GatewayRegistrationController.setGatewaySerialNumber, and RegistrationController.next() moves
 * the flow on. The flow moves on after the keyboard's Done action, following a delay that lets the
 * keyboard hide, or straight after a successful scan. Views are bound in onCreateView, so init(),
 * run from onViewCreated, can use mSerialInput.
 */
package com.evmeza.cool.ui.registration.gateway.step;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.NavigationController;
import com.evmeza.cool.ui.registration.RegistrationController;
import com.evmeza.cool.ui.registration.gateway.GatewayRegistrationController;
import com.evmeza.cool.ui.scanner.ScannerActivity;

public class GatewayRegistrationSerialFragment extends BaseFragment {

    /**
     * Request code that onActivityResult matches to pick out the scanner's result from any other
     * result reaching this fragment.
     */
    private final static int SCANNER_REQ_CODE = 11193;

    @BindView(R.id.gateway_registration_serial_input)
    EditText mSerialInput;

    /**
     * Creates the fragment with an empty arguments Bundle, since this step needs no input values.
     */
    public static GatewayRegistrationSerialFragment newInstance () {
        Bundle args = new Bundle();
        GatewayRegistrationSerialFragment frag = new GatewayRegistrationSerialFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gateway_registration_serial_layout, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        mSerialInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The controller is looked up on every change rather than cached, so each
                // keystroke sends the whole current text, e.g. typing "AB" sends "A" and then
                // "AB".
                GatewayRegistrationController controller = getComponent(GatewayRegistrationController.class);

                controller.setGatewaySerialNumber(editable.toString());
            }
        });
        mSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the Done action is consumed; any other IME action returns false and keeps
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String serial = mSerialInput.getText().toString();

                    // Empty text consumes Done without advancing, so the user stays on this step.
                    if (!TextUtils.isEmpty(serial)) {
                        // The delay, read from an integer resource, lets the keyboard hide before
                        // the next step is shown.
                        mSerialInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been removed while the delay ran, so the
                                // flow advances only if it is still attached.
                                if (isReallyAdded()) {
                                    RegistrationController controller =
                                            GatewayRegistrationSerialFragment.this.getComponent(RegistrationController.class);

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

    @OnClick(R.id.gateway_registration_scan_button)
    void onScanButtonClicked() {
        NavigationController controller = getComponent(NavigationController.class);

        Bundle arguments = null;

        // Starts the scanner with no arguments; the result comes back through onActivityResult
        // under SCANNER_REQ_CODE.
        controller.navigateForResult(ScannerActivity.class, 0, arguments, SCANNER_REQ_CODE, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCANNER_REQ_CODE) {
            // Counts as cancelled when the views are already unbound (mSerialInput is null) or the
            // scanner did not return RESULT_OK.
            boolean isCancelled = mSerialInput == null || resultCode != Activity.RESULT_OK;

            //Verify that this fragment is still attached
            if (isCancelled || !isReallyAdded()) return;

            // The scanned text is read from the intent extra under this key.
            String content = data.getStringExtra("com.evmeza.cool.ScannerActivity.BARCODE_CONTENT");
            // Setting the text also fires the TextWatcher, which sends the same value to the
            // gateway controller.
            mSerialInput.setText(content);

            //Update the serial input value
            GatewayRegistrationController gatewayRegistrationController =
                    getComponent(GatewayRegistrationController.class);
            gatewayRegistrationController.setGatewaySerialNumber(content);

            // A successful scan moves on at once, without the keyboard delay used for typed input.
            RegistrationController controller = getComponent(RegistrationController.class);
            controller.next();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

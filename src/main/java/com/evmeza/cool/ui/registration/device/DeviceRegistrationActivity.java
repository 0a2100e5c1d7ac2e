/*
 * Hosts the three-step device registration screen, showing one fragment per step (serial,
 * activation, name) and keeping the current step when the activity is recreated. Input from the
 * step fragments and the next and back hooks are passed to the injected presenter. View callbacks
 * such as onDeviceRegistered and onDeviceActivated move to the next step. On completion the screen
 * returns the device and house ids with RESULT_OK; on cancel it returns RESULT_CANCELED.
 */
package com.evmeza.cool.ui.registration.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.registration.BaseRegistrationActivity;
import com.evmeza.cool.ui.registration.RegistrationCoordinator;
import com.evmeza.cool.ui.registration.device.step.DeviceRegistrationActivateFragment;
import com.evmeza.cool.ui.registration.device.step.DeviceRegistrationNameFragment;
import com.evmeza.cool.ui.registration.device.step.DeviceRegistrationSerialFragment;

import javax.inject.Inject;

public class DeviceRegistrationActivity extends BaseRegistrationActivity implements DeviceRegistrationView, DeviceRegistrationController {
    /**
     * These keys serve both for the house id received at launch and for the extras of the returned
     * result.
     */
    public static final String HOUSE_ID = "com.evmeza.cool.DeviceRegistrationActivity.HOUSE_ID";
    public static final String DEVICE_ID = "com.evmeza.cool.DeviceRegistrationActivity.DEVICE_ID";

    private static final String CURRENT_STEP_STATE_KEY = "com.evmeza.cool.DeviceRegistrationActivity.CURRENT_STEP_STATE_KEY";

    /**
     * Enumerator to know which of the three fragments of the flow are we in
     */
    private enum Step {
        SERIAL (0),
        ACTIVATION (1),
        NAME (2);

        /**
         * Equals the constant's position in values(), because init restores a step by indexing
         * values() with the saved order; renumbering one without the other would restore the wrong
         * step.
         */
        private int order;

        Step(int order) {
            this.order = order;
        }
    }

    /**
     * Starts at SERIAL; each goTo method updates it before showing its fragment.
     */
    private Step mCurrentStep = Step.SERIAL;

    @Inject
    DeviceRegistrationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.device_registration_layout);
        super.onCreate(savedInstanceState);
        // mPresenter is set only here, after the base onCreate has run, and init runs after
        // injection so the presenter is ready.
        DaggerDeviceRegistrationComponent
                .builder()
                .appComponent(EvmezaApp.get(this).component())
                .deviceRegistrationModule(new DeviceRegistrationModule(this))
                .build()
                .inject(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstance) {
        setPageTitle(R.string.registration_device_title);
        if (savedInstance != null) {
            // getInt returns 0 when the key is absent, so a missing value restores SERIAL.
            int step = savedInstance.getInt(CURRENT_STEP_STATE_KEY);
            if (step > -1) {
                mCurrentStep = Step.values()[step];
            }
        }
        // With no fragment in the container, as on a fresh start, the flow begins at SERIAL
        // whatever step was saved; otherwise the saved step's fragment is shown again without
        // animation.
        if (getCurrentFragment(getFrameContainerID()) == null) {
            goToStep(Step.SERIAL, false);
        }
        else {
            goToStep(mCurrentStep, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // For example, ACTIVATION stores 1, which init maps back through Step.values()[1].
        outState.putInt(CURRENT_STEP_STATE_KEY, mCurrentStep.order);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setDeviceSerialNumber(String serial) {
        mPresenter.setDeviceSerialNumber(serial);
    }

    @Override
    public void setDeviceName(String name) {
        mPresenter.setDeviceName(name);
    }

    @Override
    public Long getHouseId() {
        // Read from the launching intent; it is -1 when the extra is missing, boxed as a Long.
        return getIntent().getLongExtra(HOUSE_ID, -1);
    }

    @Override
    protected void onStepBack() {
        // Back on any step goes to the presenter; the activity closes only when notifyCancellation
        // is called.
        mPresenter.cancelRegistration();
    }

    @Override
    protected void onStepNext() {
        // Next does something different on each step: SERIAL validates the serial and registers it
        // with the house id, ACTIVATION asks the presenter to check activation, and NAME validates
        // and registers the name. The step changes later, through the onDevice callbacks, not
        // here.
        switch (mCurrentStep) {
            case SERIAL:
                if (mPresenter.validateDeviceSerial()) {
                    mPresenter.registerDevice(getHouseId());
                }
                break;
            case ACTIVATION:
                mPresenter.validateDeviceActivation();
                break;
            case NAME:
                if (mPresenter.validateDeviceName()) {
                    mPresenter.registerDeviceName();
                }
                break;
        }
    }

    /**
     * Dispatches to the goTo method for the step; those methods also update mCurrentStep.
     */
    private void goToStep(Step step, boolean animate) {
        switch (step) {
            case SERIAL:
                goToInputSerial(animate);
                break;
            case ACTIVATION:
                goToActivation(animate);
                break;
            case NAME:
                goToInputName(animate);
                break;
        }
    }

    @Override
    public void goToInputSerial(boolean animate) {
        mCurrentStep = Step.SERIAL;
        // When not animating, null is passed as the transition, as happens when restoring after
        // recreation.
        navigateToRootSection(DeviceRegistrationSerialFragment.newInstance(), animate ? TransitionAnimation.toLeft(): null);
    }

    @Override
    public void goToInputName(boolean animate) {
        mCurrentStep = Step.NAME;
        navigateToRootSection(DeviceRegistrationNameFragment.newInstance(), animate ? TransitionAnimation.toLeft(): null);
    }

    @Override
    public void goToActivation(boolean animate) {
        mCurrentStep = Step.ACTIVATION;
        navigateToRootSection(DeviceRegistrationActivateFragment.newInstance(), animate ? TransitionAnimation.toLeft(): null);
    }

    @Override
    public void onDeviceRegistered() {
        goToStep(Step.ACTIVATION, true);
    }

    @Override
    public void onDeviceNameRegistered() {
        // Once the name is registered, the presenter is asked to confirm the whole registration.
        mPresenter.confirmRegistration();
    }

    @Override
    public void onDeviceActivated() {
        goToStep(Step.NAME, true);
    }

    @Override
    public void notifyCancellation() {
        // The coordinator treats RESULT_CANCELED from this screen as a failed registration.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Closes the registration process
     */
    @OnClick(R.id.logout_button)
    public void onViewClicked() {
        // Both flags come from the launching intent and are false when absent.
        boolean mustLogout = getIntent().getBooleanExtra(RegistrationCoordinator.MUST_LOGOUT_EXTRA, false);
        boolean deleteOnFail = getIntent().getBooleanExtra(RegistrationCoordinator.DELETE_GATEWAY_ONFAIL_EXTRA, false);
        mPresenter.onClose(mustLogout, deleteOnFail);
    }

    @Override
    public void logout() {

    }

    @Override
    public void onLogout() {
        // No result is set, so the launcher receives the default RESULT_CANCELED.
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    @Override
    public void notifyDeviceRegistrationCompleted(EvmezaDeviceData device) {
        // The launch flags are returned along with the ids, but the coordinator reads only the
        // device and house ids from this result.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(DEVICE_ID, device.getId());
        returnIntent.putExtra(HOUSE_ID, getHouseId());
        returnIntent.putExtra(RegistrationCoordinator.MUST_LOGOUT_EXTRA, getIntent().getBooleanExtra(RegistrationCoordinator.MUST_LOGOUT_EXTRA, false));
        returnIntent.putExtra(RegistrationCoordinator.DELETE_GATEWAY_ONFAIL_EXTRA, getIntent().getBooleanExtra(RegistrationCoordinator.DELETE_GATEWAY_ONFAIL_EXTRA, false));
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}

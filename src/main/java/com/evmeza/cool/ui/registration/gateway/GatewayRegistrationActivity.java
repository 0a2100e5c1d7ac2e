/*
 * Runs a two-step gateway registration screen: a serial-entry step, then a connect step, each
 * shown as a root fragment. The activity gets its presenter from a Dagger component, sends next
 * and back presses to it according to the current step, and switches steps or finishes with a
 * result when the presenter calls back. The current step lives in mCurrentStep and is saved by
 * ordinal, so a recreated activity shows the same step again.
 */
package com.evmeza.cool.ui.registration.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.registration.BaseRegistrationActivity;
import com.evmeza.cool.ui.registration.gateway.step.GatewayRegistrationConnectFragment;
import com.evmeza.cool.ui.registration.gateway.step.GatewayRegistrationSerialFragment;

import javax.inject.Inject;

/**
 * Host activity for the {@link GatewayRegistrationSerialFragment} and {@link GatewayRegistrationConnectFragment}
 * fragments.
 */
public class GatewayRegistrationActivity extends BaseRegistrationActivity
        implements GatewayRegistrationView,
        GatewayRegistrationController {

    /**
     * Result extra key that carries the registered house id in the RESULT_OK data.
     */
    public static final String HOUSE_ID = "com.evmeza.cool.GatewayRegistrationActivity.HOUSE_ID";
    private static final String CURRENT_STEP_STATE_KEY = "com.evmeza.cool.GatewayRegistrationActivity.CURRENT_STEP_STATE_KEY";

    @Inject
    GatewayRegistrationPresenter mPresenter;

    /**
     * The saved state stores the ordinal and restores it by index, so reordering these constants
     * changes which step a saved state brings back.
     */
    private enum Step {
        SERIAL,
        CONNECT
    }


    private Step mCurrentStep = Step.SERIAL;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.gateway_registration_layout);

        super.onCreate(savedInstanceState);

        // Builds the component with the app-wide dependencies and a module holding this activity
        // as the view, then fills mPresenter; the next and back handlers depend on it.
        DaggerGatewayRegistrationComponent.builder()
                .appComponent(EvmezaApp.get(this).component())
                .gatewayRegistrationModule(new GatewayRegistrationModule(this))
                .build()
                .inject(this);

        init(savedInstanceState);
    }

    private void init(@Nullable Bundle savedInstance) {
        // Set title
        setPageTitle(R.string.registration_gateway_title);

        // Restore state
        if (savedInstance != null) {
            // getInt returns 0 when the key is absent, which maps to SERIAL; a saved 1 maps to
            // CONNECT.
            int saved = savedInstance.getInt(CURRENT_STEP_STATE_KEY);
            if (saved > -1) {
                mCurrentStep = Step.values()[saved];
            }
        }

        // With an empty container (a fresh start) the serial step is shown; otherwise a new
        // fragment for the restored step is shown, without animation.
        if (getCurrentFragment(getFrameContainerID()) == null) {
            // Go to first step
            goToStep(Step.SERIAL, false);
        } else {
            // Go to saved step
            goToStep(mCurrentStep, false);
        }
    }

    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }
        // Stores 0 for SERIAL or 1 for CONNECT, which init reads back through Step.values().
        outState.putInt(CURRENT_STEP_STATE_KEY, mCurrentStep.ordinal());
    }

    // ================================================
    //
    // BaseRegistrationActivity (Main Class) Methods
    //
    //=================================================

    @Override
    public synchronized void goToSerialView(boolean animate) {
        // The step is updated before navigating so that onStepNext dispatches on the step now on
        // screen.
        mCurrentStep = Step.SERIAL;
        // Passing null instead of the left transition shows the fragment with no animation.
        navigateToRootSection(GatewayRegistrationSerialFragment.newInstance(), animate ? TransitionAnimation.toLeft() : null);
    }

    @Override
    public synchronized void goToConnectView(boolean animate) {
        mCurrentStep = Step.CONNECT;
        navigateToRootSection(GatewayRegistrationConnectFragment.newInstance(), animate ? TransitionAnimation.toLeft() : null);

    }

    @Override
    public void onGatewayRegistered() {
        // Called by the presenter after the house is registered, moving on to the connect step
        // with animation.
        goToConnectView(true);
    }

    @Override
    protected void onStepBack() {
        // Back cancels the whole registration from either step; the presenter answers with
        // notifyCancellation, which finishes with RESULT_CANCELED.
        mPresenter.cancelRegistration();
    }

    @Override
    protected void onStepNext() {

        // On SERIAL, registration starts only when the stored serial is non-empty, so an empty
        // serial does nothing; on CONNECT, the presenter checks whether the device is connected.
        switch (mCurrentStep) {
            case SERIAL:
                if (mPresenter.validateSerialData()) {
                    mPresenter.registerHouse();
                }
                break;
            case CONNECT:
                mPresenter.confirmRegistration();
                break;
        }
    }

    private void goToStep(Step step, boolean animate) {
        switch (step) {
            case SERIAL:
                goToSerialView(animate);
                break;

            case CONNECT:
                goToConnectView(animate);
                break;
        }
    }

    // ================================================
    //
    //      RegisterGateway Implementation Methods
    //
    //=================================================

    @Override
    public void setGatewaySerialNumber(String code) {
        // The fragment's entered serial is kept by the presenter for validation, registration and
        // the device lookup.
        mPresenter.setGatewaySerial(code);
    }

    @Override
    public void notifyCancellation() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.logout_button)
    public void onViewClicked() {
        // Both launch flags default to false, in which case the presenter just cancels the
        // registration.
        boolean mustLogout = getIntent().getBooleanExtra("extra.must.logout", false);
        boolean deleteGateway = getIntent().getBooleanExtra("extra.delete.gateway", false);
        mPresenter.onClose(mustLogout, deleteGateway);
    }

    @Override
    public void logout() {

    }

    @Override
    public void onLogout() {
        // Called once the presenter's logout succeeds; opens the auth screen and closes this one.
        startActivity(new Intent(GatewayRegistrationActivity.this, AuthActivity.class));
        finish();
    }

    @Override
    public void notifyGatewayRegistrationCompleted(EvmezaHouseData house) {
        // The result carries the house id and copies both launch flags back to the caller.
        Intent data = new Intent();
        data.putExtra(HOUSE_ID, house.getId());
        data.putExtra("extra.must.logout", getIntent().getBooleanExtra("extra.must.logout", false));
        data.putExtra("extra.delete.gateway", getIntent().getBooleanExtra("extra.delete.gateway", false));
        setResult(RESULT_OK, data);
        finish();
    }
}

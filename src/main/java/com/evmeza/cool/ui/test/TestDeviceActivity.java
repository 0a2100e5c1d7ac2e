/*
 * Runs a step-by-step wizard that configures and tests one device, named by the DEVICE_ID extra,
 * in one fragment container. Step fragments call the TestDeviceController methods, the activity
 * forwards the work to TestDevicePresenter, and the presenter answers through the TestDeviceView
 * notify methods. next() picks the following step from the heat and cool modes or else from enum
 * order, and goToStep swaps the fragment. A socket command listener, active between onStart and
 * onStop, unlocks the current input step or steps back, and a 35-second timer started by each
 * device input returns from an input step when no answer comes.
 */
package com.evmeza.cool.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.DeviceInput;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.socket.SocketEventListener;
import com.evmeza.cool.ui.test.step.TestDeviceConfigCompletedFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigInputFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigMaxFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigMinFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigOffFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfirmFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfirmSwitchedOffFragment;
import com.evmeza.cool.ui.test.step.TestDeviceStartTestFragment;
import com.evmeza.core.data.event.SocketCommandEvent;
import com.evmeza.core.data.event.SocketEvent;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class TestDeviceActivity extends BaseActivity implements TestDeviceView, TestDeviceController {

    // constants
    public static final String DEVICE_ID = "com.evmeza.cool.TestDeviceActivity.DEVICE_ID";
    /**
     * Read only to be put back into the result intent; a missing extra gives 0.
     */
    public static final String HOUSE_ID = "com.evmeza.cool.TestDeviceActivity.HOUSE_ID";

    // constants
    private static final long SOCKET_TIMEOUT_MILLIS = 35 * 1000L;

    // constants
    private static final String CURRENT_STEP_STATE_KEY = "com.evmeza.cool.TestDeviceActivity.CURRENT_STEP_STATE_KEY";
    /**
     * The heat and cool flags are saved with the step because goNextByACMode reads them from the
     * presenter, and a recreated activity builds a new component and presenter in onCreate.
     */
    private static final String HEAT_MODE_STATE_KEY = "com.evmeza.cool.TestDeviceActivity.HEAT_MODE_STATE_KEY";
    private static final String COOL_MODE_STATE_KEY = "com.evmeza.cool.TestDeviceActivity.COOL_MODE_STATE_KEY";

    /**
     * Set by restartTimeoutTimer and cleared by cancelTimeoutTimer, which goToStep, onStop and
     * every socket command event call.
     */
    private Timer mSocketTimeoutTimer;
    private Step mCurrentStep = Step.CONFIG_MAX;

    /**
     * Declaration order matters: next() advances by ordinal, the timeout goes back by ordinal
     * minus one, and saved state stores the ordinal.
     */
    public enum Step {
        CONFIG_MAX,
        CONFIG_UP,
        CONFIG_MIN,
        CONFIG_DOWN,
        CONFIG_ON,
        CONFIG_OFF,
        CONFIG_COMPLETED,
        START_TEST,
        CONFIRM,
        CONFIRM_SWITHCHED_OFF
    }

    /**
     * Filled by component.inject in onCreate, so it cannot be used before that call.
     */
    @Inject TestDevicePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.navigation_layout);

        super.onCreate(savedInstanceState);

        // create components
        TestDeviceComponent component = DaggerTestDeviceComponent.builder()
            .appComponent(EvmezaApp.get(this).component())
            .testDeviceModule(new TestDeviceModule(this))
            .build();
        // inject
        component.inject(this);

        init(savedInstanceState);
    }

    private void init(Bundle savedInstance) {
        // The device is requested on every creation, including recreation, before any step is
        // shown.
        mPresenter.loadDevice(getTestDeviceId());
        if (savedInstance != null) {
            int step = savedInstance.getInt(CURRENT_STEP_STATE_KEY);
            // Bundle.getInt returns 0 for a missing key, so a bundle without a saved step restores
            // CONFIG_MAX.
            if (step > -1) {
                mCurrentStep = Step.values()[step];
            }
            // The modes picked on the first step decide the steps after it, so they are set again.
            if (mCurrentStep != Step.CONFIG_MAX) {
                mPresenter.setDeviceACModeEnabled(getTestDeviceId(), savedInstance.getBoolean(HEAT_MODE_STATE_KEY), savedInstance.getBoolean(COOL_MODE_STATE_KEY));
            }
        }
        // An empty container starts the wizard at CONFIG_MAX even if a step was restored;
        // otherwise the restored step's fragment is placed again with no animation.
        if (getCurrentFragment(getFrameContainerID()) == null) {
            goToStep(Step.CONFIG_MAX, false);
        } else {
            goToStep(mCurrentStep, false);
        }
    }

    private long getHouseId() {
        return getIntent().getLongExtra(HOUSE_ID, 0);
    }

    private long getTestDeviceId() {
        // Returns -1 when no device id was passed. Not named getDeviceId, which Context has since
        // API 34.
        return getIntent().getLongExtra(DEVICE_ID, -1l);
    }

    @Override
    public void back() {
        // cancel the test mode in device
        mPresenter.cancelTest();
    }

    @Override
    public void next() {

        // Mode-dependent steps are tried first; otherwise the wizard moves one ordinal forward,
        // e.g. CONFIG_MIN (2) to CONFIG_DOWN (3), and on the last step, ordinal 9, nothing
        // happens.
        if (!goNextByACMode()) {
            // sequential step order
            final int ordinal = mCurrentStep.ordinal();
            if (ordinal < Step.values().length - 1) {
                goToStep(Step.values()[ordinal + 1],
                    true);
            }
        }
    }

    /**
     * Decides only the two steps whose successor depends on the modes. Heat off: CONFIG_MAX goes
     * to CONFIG_MIN. Heat on: CONFIG_MAX goes to CONFIG_UP, which then goes to CONFIG_MIN if cool
     * is also on or to CONFIG_ON if not.
     */
    private boolean goNextByACMode() {

        final boolean heatMode = mPresenter.isHeatMode();
        final boolean coolMode = mPresenter.isCoolMode();

        switch (mCurrentStep) {
            case CONFIG_MAX:
                if (!heatMode) {
                    // skip to min config step
                    goToStep(Step.CONFIG_MIN,
                        true);
                } else {
                    // navigate to up config
                    goToStep(Step.CONFIG_UP,
                        true);
                }
                return true;
            case CONFIG_UP:
                if (coolMode) {
                    // skip to min config step
                    goToStep(Step.CONFIG_MIN,
                        true);
                } else {
                    // navigate to on config
                    goToStep(Step.CONFIG_ON,
                        true);
                }
                return true;
        }
        return false;
    }

    /**
     * Used when a command fails: CONFIG_UP, CONFIG_DOWN and CONFIG_OFF each return to the step
     * before them without animation; any other step returns false and stays.
     */
    private boolean goBackByACMode() {

        switch (mCurrentStep) {
            case CONFIG_UP:
                goToStep(Step.CONFIG_MAX,
                    false);
                return true;
            case CONFIG_DOWN:
                goToStep(Step.CONFIG_MIN,
                    false);
                return true;
            case CONFIG_OFF:
                goToStep(Step.CONFIG_ON,
                    false);
                return true;
        }
        return false;
    }

    /**
     * Every step change passes through here, so this is also where a pending input timeout is
     * dropped; forward only selects the slide-left animation.
     */
    private void goToStep(Step step, boolean forward) {

        cancelTimeoutTimer();
        mCurrentStep = step;

        switch (step) {
            case CONFIG_MAX:
                navigateToRootSection(TestDeviceConfigMaxFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            // The three input steps share one fragment class and differ only in the DeviceInput
            // they receive.
            case CONFIG_UP:
                navigateToRootSection(TestDeviceConfigInputFragment.newInstance(DeviceInput.UP), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIG_DOWN:
                navigateToRootSection(TestDeviceConfigInputFragment.newInstance(DeviceInput.DOWN), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIG_OFF:
                navigateToRootSection(TestDeviceConfigInputFragment.newInstance(DeviceInput.OFF), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIG_MIN:
                navigateToRootSection(TestDeviceConfigMinFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIG_ON:
                navigateToRootSection(TestDeviceConfigOffFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIG_COMPLETED:
                navigateToRootSection(TestDeviceConfigCompletedFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            case START_TEST:
                navigateToRootSection(TestDeviceStartTestFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIRM:
                navigateToRootSection(TestDeviceConfirmFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
            case CONFIRM_SWITHCHED_OFF:
                navigateToRootSection(TestDeviceConfirmSwitchedOffFragment.newInstance(), forward ? TransitionAnimation.toLeft() : null);
                break;
        }
    }

    @Override
    protected void onStart() {
        // Subscribing here and unsubscribing in onStop keeps socket events flowing only while the
        // activity is started.
        super.onStart();
        // subscribe device
        subscribeDevice();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_STEP_STATE_KEY, mCurrentStep.ordinal());
        outState.putBoolean(HEAT_MODE_STATE_KEY, mPresenter.isHeatMode());
        outState.putBoolean(COOL_MODE_STATE_KEY, mPresenter.isCoolMode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending timeout is dropped along with the socket listener, so neither reacts while
        // stopped.
        cancelTimeoutTimer();
        stopListenForEvent(getTestDeviceId(), mSocketCommandEventListener);
    }

    @Override
    public void notifyTestDeviceCompleted(boolean success, EvmezaDeviceData device) {
        // On success the launching intent is returned with the house and device ids put back in;
        // on failure the wizard restarts at CONFIG_MAX.
        if (success) {
            Intent data = getIntent();
            data.putExtra(TestDeviceActivity.HOUSE_ID, getHouseId());
            data.putExtra(TestDeviceActivity.DEVICE_ID, getTestDeviceId());
            setResult(success ? RESULT_OK : -33, data);
            finish();
        } else {
            goToStep(Step.CONFIG_MAX, false);
        }
    }

    @Override
    public void notifyTestDeviceSwitchedOn(boolean success, EvmezaDeviceData device) {
        // A successful switch-on leads to the switched-off confirmation; a failure restarts the
        // wizard at CONFIG_MAX.
        if (success) {
            goToStep(Step.CONFIRM_SWITHCHED_OFF, false);
        } else {
            goToStep(Step.CONFIG_MAX, false);
        }
    }

    @Override
    public void notifyCancellation() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void notifyTestModeEnabled() {
        goToStep(Step.CONFIRM, true);
    }

    /**
     * Each input restarts the 35-second wait, so only the latest input is timed.
     */
    @Override
    public void sendDeviceInput(DeviceInput input) {
        // send input
        mPresenter.sendDeviceInput(getTestDeviceId(), input);
        // start the timeout
        restartTimeoutTimer();
    }

    /**
     * left and right reach the presenter in the heat and cool positions, the same order init uses
     * when restoring them.
     */
    @Override
    public void setACModeEnabled(boolean left, boolean right) {
        // set the ac mode values
        mPresenter.setDeviceACModeEnabled(getTestDeviceId(), left, right);
    }

    @Override
    public void setTestMode() {
        // enable the test mode in device
        mPresenter.enableDeviceTestMode(getTestDeviceId());
    }

    @Override
    public void confirmTest(boolean success) {
        mPresenter.confirmTest(success, getTestDeviceId());
    }

    @Override
    public void confirmTestSwitchedOff(boolean success) {
        mPresenter.confirmTestSwitchedOff(success, getTestDeviceId());
    }

    /**
     * Does nothing without a timer; otherwise stops it, removes its cancelled task and clears the
     * field.
     */
    private void cancelTimeoutTimer() {

        if (mSocketTimeoutTimer != null) {
            mSocketTimeoutTimer.cancel();
            mSocketTimeoutTimer.purge();
            mSocketTimeoutTimer = null;
        }
    }

    private void restartTimeoutTimer() {

        // A cancelled java.util.Timer cannot schedule again, so each input gets a new Timer and
        // the old one is cancelled so only the latest countdown can fire.
        if (mSocketTimeoutTimer != null) {
            mSocketTimeoutTimer.cancel();
        }
        mSocketTimeoutTimer = new Timer();
        mSocketTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's thread, so it checks that the activity is alive and
                // posts the UI work to the main thread.
                if (isAlive() && mCurrentStep != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlert(R.string.test_device_input_timeout);
                            // go to previous step
                            switch (mCurrentStep) {
                                case CONFIG_UP:
                                case CONFIG_DOWN:
                                case CONFIG_OFF:
                                    int lastStep = mCurrentStep.ordinal() - 1;
                                    if (lastStep >= 0) {
                                        goToStep(Step.values()[lastStep], true);
                                    } else {
                                        // go to cancel activity
                                        notifyCancellation();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }, SOCKET_TIMEOUT_MILLIS);
    }

    private void subscribeDevice() {
        // subscribe to device data.
        final long deviceId = getTestDeviceId();
        // The same listener field is removed in onStop, so it must stay this one instance.
        subscribeForDevice(deviceId);
        // subscribe to socket events
        listenForEvent(deviceId, mSocketCommandEventListener);
    }

    /**
     * Built for SocketCommandEvent.class, and the handler casts every event it gets to that type.
     */
    private SocketEventListener mSocketCommandEventListener = new SocketEventListener(SocketCommandEvent.class) {
        @Override
        public void onSocketEventReceived(SocketEvent event) {
            // the test device input command response timeout
            cancelTimeoutTimer();

            SocketCommandEvent command = (SocketCommandEvent) event;
            // Result 0 counts as success; any other result shows the timeout alert and steps back
            // through goBackByACMode.
            if (command.getResult() == 0) {
                // input success
                Fragment currentFragment = getCurrentFragment(R.id.navigation_content_frame);
                // Input is unlocked only while the input fragment is shown and the command id
                // matches the step: 0 with CONFIG_UP, 1 with CONFIG_DOWN, 2 with CONFIG_OFF; other
                // answers are ignored.
                if (currentFragment instanceof TestDeviceConfigInputFragment) {
                    switch (command.getCommandId()) {
                        case 0:
                            if (mCurrentStep == Step.CONFIG_UP) {
                                ((TestDeviceConfigInputFragment) currentFragment).setInputEnabled();
                            }
                            break;
                        case 1:
                            if (mCurrentStep == Step.CONFIG_DOWN) {
                                ((TestDeviceConfigInputFragment) currentFragment).setInputEnabled();
                            }
                            break;
                        case 2:
                            if (mCurrentStep == Step.CONFIG_OFF) {
                                ((TestDeviceConfigInputFragment) currentFragment).setInputEnabled();
                            }
                            break;
                    }
                }
            } else {
                // Only the alert goes through runOnUiThread; the step change after it is called
                // directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlert(R.string.test_device_input_timeout);
                    }
                });
                goBackByACMode();
            }
        }
    };

}

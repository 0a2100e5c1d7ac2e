package com.evmeza.cool.ui.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.socket.SocketEventListener;
import com.evmeza.cool.ui.test.step.TestDeviceConfigCompletedFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigInputFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigMaxFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigMinFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfigOffFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfirmFragment;
import com.evmeza.cool.ui.test.step.TestDeviceConfirmSwitchedOffFragment;
import com.evmeza.cool.ui.test.step.TestDeviceStartTestFragment;
import com.evmeza.core.data.event.SocketConnectionEvent;
import com.evmeza.core.data.event.SocketEvent;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test-device wizard learns the remote's commands from the stand-in's socket.io
 * "command" events, tests the device and returns the device and house ids. The wizard is started
 * with the extras the registration coordinators give it, for a user, house and device prepared on
 * the stand-in.
 */
public class TestDeviceWizardTest extends AppTestCase {

    private static final String PASSWORD = "secret1";

    private String session;
    private long houseId;
    private long deviceId;
    private TestDeviceActivity activity;
    private ActivityController<TestDeviceActivity> controller;
    private boolean deviceOnline;

    @Test
    public void heatAndCoolWizardLearnsUpDownOffFromTheDeviceAndReturnsTheIds() throws Throwable {
        openWizard();

        heatAndCoolUpToTheMinStep();
        click(R.id.test_device_next);
        assertEquals("6", inputStep());
        stepTo(TestDeviceConfigOffFragment.class);
        click(R.id.test_device_next);
        assertEquals("8", inputStep());
        stepTo(TestDeviceConfigCompletedFragment.class);
        assertEquals(3, device().get("splitType").getAsInt());

        click(R.id.registration_next);
        stepTo(TestDeviceStartTestFragment.class);
        click(R.id.test_device_next);
        stepTo(TestDeviceConfirmFragment.class);
        assertTrue("the test switched the air conditioner on", device().get("relayStatus").getAsBoolean());
        click(R.id.test_device_confirm_yes);
        stepTo(TestDeviceConfirmSwitchedOffFragment.class);
        assertEquals(false, device().get("relayStatus").getAsBoolean());
        click(R.id.test_device_confirm_yes);

        waitUntil("the wizard finished", () -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(deviceId, result.getLongExtra(TestDeviceActivity.DEVICE_ID, -1));
        assertEquals(houseId, result.getLongExtra(TestDeviceActivity.HOUSE_ID, -1));
    }

    @Test
    public void heatOnlySkipsTheDownStepsAndAnsweringNoRestartsTheWizard() throws Throwable {
        openWizard();

        click(R.id.test_device_ac_heat_mode_button);
        assertTrue(activity.findViewById(R.id.step_3_message).isShown());
        click(R.id.test_device_next);
        assertEquals("4", inputStep());
        // Without cool mode, up is followed by the "on" step, then off.
        stepTo(TestDeviceConfigOffFragment.class);
        click(R.id.test_device_next);
        stepTo(TestDeviceConfigCompletedFragment.class);
        assertEquals(1, device().get("splitType").getAsInt());

        click(R.id.registration_next);
        click(R.id.test_device_next);
        stepTo(TestDeviceConfirmFragment.class);
        click(R.id.test_device_confirm_no);
        stepTo(TestDeviceConfigMaxFragment.class);
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void aTurnedPhoneKeepsTheWizardOnItsStep() throws Throwable {
        openWizard();

        heatAndCoolUpToTheMinStep();
        activity = controller.recreate().get();
        stepTo(TestDeviceConfigMinFragment.class);
        click(R.id.test_device_next);
        assertEquals("6", inputStep());
    }

    @Test
    public void nextWithNoModeChosenShowsNoModeSelected() throws Throwable {
        openWizard();

        click(R.id.test_device_next);
        waitUntil("the alert", () -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_mode_selected),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(current() instanceof TestDeviceConfigMaxFragment);
        assertEquals(0, device().get("splitType").getAsInt());
    }

    // ---------------------------------------------------------------- the screens

    /**
     * Prepares a user, a house and an unconfigured device on the stand-in, stores the login session
     * as the app does, and starts the wizard as the registration coordinators do; waits until the
     * device's socket subscription is live.
     */
    private void openWizard() throws Throwable {
        String email = "u" + System.nanoTime() + "@test.example";
        session = signUpOnBackend(email, PASSWORD);
        houseId = http("POST", "house/register?serialNumber=" + serial()).getAsJsonObject("data").get("id").getAsLong();
        deviceId = http("POST", "device/register?house=" + houseId + "&serialNumber=" + serial())
                .getAsJsonObject("data").get("id").getAsLong();
        EvmezaApp app = (EvmezaApp) RuntimeEnvironment.getApplication();
        app.component().getBusinessRepository().doLogin(email, PASSWORD);

        Intent intent = new Intent(app, TestDeviceActivity.class);
        intent.putExtra("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", deviceId);
        intent.putExtra("com.evmeza.cool.TestDeviceActivity.HOUSE_ID", houseId);
        controller = Robolectric.buildActivity(TestDeviceActivity.class, intent);
        activity = controller.get();
        // The device answers the subscription with its connection, which may come while the
        // activity starts.
        activity.listenForEvent(deviceId, new SocketEventListener(SocketConnectionEvent.class) {
            @Override
            public void onSocketEventReceived(SocketEvent event) {
                deviceOnline = true;
            }
        });
        controller.setup();
        waitUntil("the device's socket subscription", () -> deviceOnline);
        waitUntil("the first step", () -> current() instanceof TestDeviceConfigMaxFragment);
    }

    /** Picks heat and cool, then the UP input step learns its command and the MIN step shows. */
    private void heatAndCoolUpToTheMinStep() throws Throwable {
        click(R.id.test_device_ac_heat_mode_button);
        click(R.id.test_device_ac_cool_mode_button);
        click(R.id.test_device_next);
        // Each input step sends its command; the device's "command" event moves the wizard on.
        assertEquals("4", inputStep());
        stepTo(TestDeviceConfigMinFragment.class);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
    }

    /** Lets the main clock run (the steps move on after short delays) until the step is shown. */
    private void stepTo(Class<? extends Fragment> step) throws Exception {
        waitUntil(step.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return step.isInstance(current()) && current().isResumed();
        });
    }

    /** The step number of the input step shown, read before its command's answer moves on. */
    private String inputStep() throws Throwable {
        waitUntil("an input step", () -> current() instanceof TestDeviceConfigInputFragment && current().getView() != null);
        return ((TextView) current().getView().findViewById(R.id.test_device_input_step_number)).getText().toString();
    }

    /** Clicks a view of the step shown, once the step has it. */
    private void click(int id) throws Exception {
        waitUntil("the view " + activity.getResources().getResourceEntryName(id), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View view = current() == null || current().getView() == null ? null : current().getView().findViewById(id);
            return view != null && view.isShown();
        });
        current().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- the stand-in

    private static long serial() {
        return 100000000L + System.nanoTime() % 100000000000L;
    }

    private JsonObject device() throws Throwable {
        return http("GET", "device/" + deviceId).getAsJsonObject("data");
    }

    private JsonObject http(String method, String path) throws Exception {
        String sessionQuery = session == null ? "" : (path.contains("?") ? "&" : "?") + "session=" + session;
        JsonObject answer = backendCall(method, path + sessionQuery);
        assertEquals(method + " " + path + ": " + answer, 200, answer.get("result").getAsInt());
        return answer;
    }
}

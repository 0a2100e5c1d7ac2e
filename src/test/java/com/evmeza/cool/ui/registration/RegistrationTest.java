/*
 * Drives the app's registration screens under Robolectric and checks what they leave on the
 * backend through direct REST calls. Each test makes a fresh user, plus any house or device it
 * needs, over HTTP with http(). It then logs the app in through the business repository, builds an
 * activity and follows each activity it starts. open() takes the next started intent, builds that
 * activity from it and keeps the intent in mIntents. returnTo() later uses that intent to deliver
 * the child's result code and data to its parent, as Android's result path would. next() and the
 * waitUntil calls advance the main looper between taps, and assertions read houses and devices
 * back under a fresh session.
 */
package com.evmeza.cool.ui.registration;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.ui.registration.device.DeviceRegistrationActivity;
import com.evmeza.cool.ui.registration.device.step.DeviceRegistrationActivateFragment;
import com.evmeza.cool.ui.registration.device.step.DeviceRegistrationNameFragment;
import com.evmeza.cool.ui.registration.gateway.GatewayRegistrationActivity;
import com.evmeza.cool.ui.registration.gateway.step.GatewayRegistrationConnectFragment;
import com.evmeza.cool.ui.registration.house.HouseEditionActivity;
import com.evmeza.cool.ui.scanner.ScannerActivity;
import com.evmeza.cool.ui.scanner.ScannerFragment;
import com.evmeza.cool.ui.test.TestDeviceActivity;
import com.evmeza.cool.ui.widget.GeolocationSelectorView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration jobs from home against the backend stand-in: a new house with its gateway, its
 * first device and its name; a device added to a house, its serial scanned; a house renamed, given
 * a radius and deleted from home; the current location looked up; a registration given up.
 */
public class RegistrationTest extends AppTestCase {

    /**
     * One password for every user made here, so newUser, session and logIn can all use it both in
     * the app and over REST.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Extra keys under which the intent opening TestDeviceActivity carries the device serial and
     * the house id; the tests put the same keys in the result they hand back to home.
     */
    private static final String TEST_DEVICE_ID = "com.evmeza.cool.TestDeviceActivity.DEVICE_ID";
    private static final String TEST_HOUSE_ID = "com.evmeza.cool.TestDeviceActivity.HOUSE_ID";

    /** Intents of the activities opened by open(), by activity. */
    private final Map<Activity, Intent> mIntents = new HashMap<>();
    /**
     * A field rather than a local because the lambda given to waitUntil in opened() assigns it,
     * and Java lambdas may only read effectively final locals.
     */
    private Intent mStarted;

    /** Home asks for the location as it starts. */
    @Before
    public void grantLocation() {
        // Granting through the application's shadow makes permission checks pass for the whole
        // test, so no permission dialog comes up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Without houses home opens the new-house flow; an empty serial does nothing. */
    @Test
    public void newHouseRegistersGatewayThenDeviceThenNamesHouse() throws Throwable {
        // The user exists only on the backend at this point and has no houses, which is what sends
        // home into the gateway registration.
        String email = newUser();
        logIn(email);
        // Two serials taken one after the other come from different nanoTime readings.
        long gateway = serial(), device = serial();

        // setup() runs create, start and resume, so home has already started whatever activity it
        // opens before open() looks for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GatewayRegistrationActivity gatewayStep = open(main, GatewayRegistrationActivity.class);
        // The input is still empty here, and the next line checks that this tap registered no
        // house.
        next(gatewayStep);
        assertEquals(0, houses(email).size());
        type(gatewayStep, R.id.gateway_registration_serial_input, String.valueOf(gateway));
        next(gatewayStep);
        // The connect step only comes up once the backend has accepted the gateway serial.
        waitUntil("the connect step", () -> step(gatewayStep) instanceof GatewayRegistrationConnectFragment);
        next(gatewayStep);
        // The user had no houses before, so index 0 is the house the gateway step just created.
        long houseId = houses(email).get(0).getAsJsonObject().get("id").getAsLong();
        // Handing the gateway step's result back to home is what makes home start the device
        // registration next.
        returnTo(main, gatewayStep);

        DeviceRegistrationActivity deviceStep = open(main, DeviceRegistrationActivity.class);
        // The cast unboxes getHouseId(), so assertEquals(long, long) is chosen rather than an
        // ambiguous overload.
        assertEquals(houseId, (long) deviceStep.getHouseId());
        next(deviceStep);
        // As with the gateway, a next with no serial typed must not register a device.
        assertEquals(0, devices(email, houseId).size());
        registerDevice(deviceStep, device, "Hall");
        returnTo(main, deviceStep);

        // The test wizard gets the new device and its house, and hands on when it succeeds.
        Intent test = opened(main, TestDeviceActivity.class);
        assertEquals(device, test.getLongExtra(TEST_DEVICE_ID, -1));
        assertEquals(houseId, test.getLongExtra(TEST_HOUSE_ID, -1));
        // Returning RESULT_OK with the device and house extras is what moves home on to the house
        // edition.
        shadowOf(main).receiveResult(test, Activity.RESULT_OK, new Intent()
                .putExtra(TEST_DEVICE_ID, device).putExtra(TEST_HOUSE_ID, houseId));

        HouseEditionActivity edition = open(main, HouseEditionActivity.class);
        final GeolocationSelectorView geolocation = edition.findViewById(R.id.house_edition_geolocation_selector);
        // Item 0 of the selector is the state without geolocation; typing a radius of 5 in a later
        // test selects item 5.
        waitUntil("the house drawn, without geolocation", () -> geolocation.getSelectedItem() == 0);
        // An edition opened during a first registration shows the almost-done text and hides the
        // delete button, the opposite of editing an existing house.
        assertTrue(edition.findViewById(R.id.house_edition_almost_done_textview).isShown());
        assertFalse(edition.findViewById(R.id.house_edition_delete_house_button).isShown());
        type(edition, R.id.house_edition_input_name, "Seaside");
        // Next saves the name and finishes the edition, which returnTo waits for.
        edition.findViewById(R.id.house_edition_next_button).performClick();
        returnTo(main, edition);

        assertEquals("Seaside", houses(email).get(0).getAsJsonObject().get("name").getAsString());
        JsonObject registered = devices(email, houseId).get(0).getAsJsonObject();
        assertEquals(device, registered.get("id").getAsLong());
        assertEquals("Hall", registered.get("name").getAsString());
        // Home has to reload its houses after the edition's result before the new name appears
        // among its texts.
        waitUntil("home with the new house", () -> texts(main).contains("Seaside"));
    }

    /** The add page of the devices registers a device whose serial is scanned, then tests it. */
    @Test
    public void addPageRegistersScannedDeviceAndTestsIt() throws Throwable {
        String email = newUser();
        String session = session(email);
        long houseId = house(session, "Cabin");
        long existing = serial();
        // Registering one device over REST first gives home a devices pager with one device page
        // plus the add page.
        http("POST", "device/register?house=" + houseId + "&serialNumber=" + existing + "&session=" + session);
        logIn(email);
        long device = serial();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing null as the previous pager accepts the first pager found with an adapter count
        // of 2: one device plus the add page.
        final ViewPager devicesPager = devicesPager(main, null, 1);
        // Page 1 is the add page after the single device; the idle lets it be laid out so
        // clickAddTile finds its tile among the pager's children.
        devicesPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        clickAddTile(devicesPager);
        DeviceRegistrationActivity registration = open(main, DeviceRegistrationActivity.class);
        assertEquals(houseId, (long) registration.getHouseId());

        // A serial already registered is refused with its own message.
        type(registration, R.id.device_registration_serial_input, String.valueOf(existing));
        next(registration);
        // The refusal for a serial already registered must show this exact string, not a generic
        // error.
        final String refused = registration.getString(R.string.registration_device_error_317);
        waitUntil("the refusal", () -> refused.equals(alertMessage()));
        // Dismissing it means alertMessage() returns null again, and later dialog lookups see only
        // newer dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        // The scanner has no camera here: the decoded text is handed over as zxing's decoder does.
        registration.findViewById(R.id.device_registration_scan_button).performClick();
        // Granted before the scanner activity is built, so that building it leads to the
        // ScannerFragment the next wait looks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = open(registration, ScannerActivity.class);
        waitUntil("the scanner", () -> step(scanner) instanceof ScannerFragment);
        CompoundBarcodeView barcodeView = scanner.findViewById(R.id.scanner_view);
        // The serial is handed over as the barcode text, the same way decoded() feeds any code.
        decoded(barcodeView.getBarcodeView(), String.valueOf(device));
        // Scanning takes a moment, past the lock of the last next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The scanner's result brings the serial back to the registration, and the assertion
        // checks it landed in the serial input.
        returnTo(registration, scanner);
        assertEquals(String.valueOf(device),
                ((EditText) registration.findViewById(R.id.device_registration_serial_input)).getText().toString());
        // No next is tapped here: the scanned serial moves the registration on to the activation
        // step by itself.
        waitUntil("the activation step", () -> step(registration) instanceof DeviceRegistrationActivateFragment);
        next(registration);
        waitUntil("the name step", () -> step(registration) instanceof DeviceRegistrationNameFragment);
        type(registration, R.id.device_registration_name_input, "Kitchen");
        next(registration);
        returnTo(main, registration);

        Intent test = opened(main, TestDeviceActivity.class);
        assertEquals(device, test.getLongExtra(TEST_DEVICE_ID, -1));
        assertEquals(houseId, test.getLongExtra(TEST_HOUSE_ID, -1));
        shadowOf(main).receiveResult(test, Activity.RESULT_OK, new Intent()
                .putExtra(TEST_DEVICE_ID, device).putExtra(TEST_HOUSE_ID, houseId));
        // Passing the old pager as before waits for a rebuilt pager, which must now hold two
        // devices plus the add page.
        devicesPager(main, devicesPager, 2);
        // The backend confirms the two devices: the one made over REST and the scanned one.
        assertEquals(2, devices(email, houseId).size());
    }

    /** A house tapped twice on home opens its edition; renamed, home shows it; then it is deleted. */
    @Test
    public void houseRenamedFromHomeThenDeleted() throws Throwable {
        String email = newUser();
        String session = session(email);
        long houseId = house(session, "Flat");
        http("POST", "device/register?house=" + houseId + "&serialNumber=" + serial() + "&session=" + session);
        logIn(email);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openEdition taps the house twice, first for the detail and then for the edition.
        HouseEditionActivity edition = openEdition(main);
        final EditText name = edition.findViewById(R.id.house_edition_input_name);
        waitUntil("the house name", () -> "Flat".equals(name.getText().toString()));
        // Unlike the edition opened during first registration, editing an existing house shows the
        // delete button.
        assertTrue(edition.findViewById(R.id.house_edition_delete_house_button).isShown());
        name.setText("Loft");
        edition.findViewById(R.id.house_edition_next_button).performClick();
        returnTo(main, edition);
        // Home must reload after the edition's result before the new name shows.
        waitUntil("home with the new name", () -> texts(main).contains("Loft"));
        assertEquals("Loft", houses(email).get(0).getAsJsonObject().get("name").getAsString());

        // A typed radius that is one of the selector's options selects it, and turns geolocation on.
        // (Its result is not handed back: home's geofencing fails on such a house, see the report.)
        HouseEditionActivity radius = openEdition(main);
        final EditText named = radius.findViewById(R.id.house_edition_input_name);
        waitUntil("the house name", () -> "Loft".equals(named.getText().toString()));
        // A radius too long for a number is taken as none, as the save takes it.
        type(radius, R.id.house_edition_geolocation_input, "99999999999");
        // A number too large for an int selects item 0, the state without geolocation.
        assertEquals(0, ((GeolocationSelectorView) radius.findViewById(R.id.house_edition_geolocation_selector)).getSelectedItem());
        type(radius, R.id.house_edition_geolocation_input, "5");
        // Typing 5 selects item 5 at once, because setText in type() runs the input's text
        // watchers before it returns.
        assertEquals(5, ((GeolocationSelectorView) radius.findViewById(R.id.house_edition_geolocation_selector)).getSelectedItem());
        radius.findViewById(R.id.house_edition_next_button).performClick();
        // Only finishing is awaited here; returnTo is not called, so home gets no result from this
        // edition.
        waitUntil("the edition closed", radius::isFinishing);
        JsonObject saved = houses(email).get(0).getAsJsonObject();
        // The saved house has geolocation on and radius 5, the value typed rather than the earlier
        // oversized one.
        assertTrue(saved.get("geolocation").getAsBoolean());
        assertEquals(5, saved.get("radioGeolocation").getAsInt());

        // Closes the house detail left open by the previous openEdition, so the next openEdition's
        // first tap opens the detail again and its second opens the edition.
        main.findViewById(R.id.fragment_home_close_house_detail_view).performClick();
        HouseEditionActivity again = openEdition(main);
        final EditText loaded = again.findViewById(R.id.house_edition_input_name);
        waitUntil("the house name", () -> "Loft".equals(loaded.getText().toString()));
        again.findViewById(R.id.house_edition_delete_house_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog carries out the deletion.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the edition closed", again::isFinishing);
        // A deletion ends the edition with RESULT_OK, which is checked before confirming on the
        // backend that the house is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(0, houses(email).size());
    }

    /** Back on a device registration from the add page ends it; the house and its device stay. */
    @Test
    public void backOnDeviceRegistrationEndsItAndKeepsTheHouse() throws Throwable {
        String email = newUser();
        String session = session(email);
        long houseId = house(session, "Cottage");
        http("POST", "device/register?house=" + houseId + "&serialNumber=" + serial() + "&session=" + session);
        logIn(email);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager devicesPager = devicesPager(main, null, 1);
        devicesPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        clickAddTile(devicesPager);
        DeviceRegistrationActivity registration = open(main, DeviceRegistrationActivity.class);
        // Back cancels the registration, and the next line checks for RESULT_CANCELED.
        registration.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(registration).getResultCode());
        // The canceled result is delivered to home as Android would, so home's handling of a
        // cancel runs.
        returnTo(main, registration);
        // Home must rebuild its devices pager, so it differs from the one before, and still show
        // just one device.
        devicesPager(main, devicesPager, 1);
        // Drains every intent home has started since; none may be a new device registration, so a
        // cancel does not start the flow again.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(DeviceRegistrationActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertEquals(1, houses(email).size());
        assertEquals(1, devices(email, houseId).size());
    }

    /** The current location is looked up; with no address found for it the map stays hidden. */
    @Test
    public void houseEditionLooksUpAddressAndCurrentLocation() throws Throwable {
        String email = newUser();
        long houseId = house(session(email), "Barn");
        logIn(email);
        // A GPS fix set as the last known location on the LocationManager's shadow is what the
        // current-location lookup reads.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The edition is built directly from an intent with the house id and the editing flag, so
        // home is skipped entirely.
        HouseEditionActivity edition = Robolectric.buildActivity(HouseEditionActivity.class, new Intent()
                .putExtra(HouseEditionActivity.HOUSE_ID, houseId).putExtra(HouseEditionActivity.IS_EDITING_KEY, true))
                .setup().get();
        final EditText name = edition.findViewById(R.id.house_edition_input_name);
        waitUntil("the house name", () -> "Barn".equals(name.getText().toString()));
        final View map = edition.findViewById(R.id.house_edition_map);

        final EditText address = edition.findViewById(R.id.house_edition_input_address);

        // A press on the location icon shows a spinner in its place until the lookup ends.
        int right = address.getRight() - 1;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; only
        // ACTION_DOWN is sent, and the spinner check follows at once.
        address.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, address.getHeight() / 2f, 0));
        // Index 2 of getCompoundDrawables() is the right drawable: the order is left, top, right,
        // bottom.
        assertTrue(address.getCompoundDrawables()[2] instanceof AnimationDrawable);
        waitUntil("the location looked up", () -> !(address.getCompoundDrawables()[2] instanceof AnimationDrawable));
        // With no address found for the location, the map stays GONE and no alert is shown.
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(null, alertMessage());
    }

    /** A gateway taken is refused; closing the first house's registration removes the house it created and logs out. */
    @Test
    public void closingFirstHouseRegistrationRemovesItAndLogsOut() throws Throwable {
        String email = newUser();
        long taken = serial();
        // A second user registers the gateway first, so this user's attempt with the same serial
        // must be refused.
        http("POST", "house/register?serialNumber=" + taken + "&session=" + session(newUser()));
        logIn(email);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GatewayRegistrationActivity gatewayStep = open(main, GatewayRegistrationActivity.class);
        // A gateway of another house is refused with its own message.
        type(gatewayStep, R.id.gateway_registration_serial_input, String.valueOf(taken));
        next(gatewayStep);
        // A gateway already belonging to another house gets this specific message.
        final String refused = gatewayStep.getString(R.string.registration_gateway_error_503);
        waitUntil("the refusal", () -> refused.equals(alertMessage()));
        ShadowDialog.getLatestDialog().dismiss();
        // A fresh serial is accepted, and the backend already has the house before the connect
        // step is completed.
        type(gatewayStep, R.id.gateway_registration_serial_input, String.valueOf(serial()));
        next(gatewayStep);
        waitUntil("the connect step", () -> step(gatewayStep) instanceof GatewayRegistrationConnectFragment);
        assertEquals(1, houses(email).size());

        // Logging out in the middle of the first house's registration must start the auth screen,
        // finish this step and delete the half-made house.
        gatewayStep.findViewById(R.id.logout_button).performClick();
        open(gatewayStep, AuthActivity.class);
        assertTrue(gatewayStep.isFinishing());
        assertEquals(0, houses(email).size());
    }

    // Steps on the app's screens.

    /** Types the serial, then the name, through the device registration's three steps. */
    private void registerDevice(DeviceRegistrationActivity registration, long serial, String name) throws Exception {
        // Each wait confirms the step fragment has changed before the next tap; otherwise the tap
        // would land on the previous step.
        type(registration, R.id.device_registration_serial_input, String.valueOf(serial));
        next(registration);
        waitUntil("the activation step", () -> step(registration) instanceof DeviceRegistrationActivateFragment);
        next(registration);
        waitUntil("the name step", () -> step(registration) instanceof DeviceRegistrationNameFragment);
        type(registration, R.id.device_registration_name_input, name);
        next(registration);
    }

    /** Taps the only house twice: once for its detail, once more for its edition. */
    private HouseEditionActivity openEdition(MainActivity main) throws Exception {
        // Pages are looked up by tag; tag 0 is the first page, which is this user's only house.
        final ViewPager pager = main.findViewById(R.id.fragment_home_house_viewpager);
        waitUntil("the house", () -> pager.getAdapter() != null && pager.findViewWithTag(0) != null);
        pager.findViewWithTag(0).performClick();
        final View detail = main.findViewById(R.id.fragment_home_house_detail);
        waitUntil("the house detail", () -> detail.getVisibility() == View.VISIBLE);
        // A second tap on the same house page, now that its detail is showing, starts the edition.
        pager.findViewWithTag(0).performClick();
        return open(main, HouseEditionActivity.class);
    }

    /** Waits until home shows the devices pager (another than the one before) with count devices and the add page. */
    private static ViewPager devicesPager(Activity main, ViewPager before, int count) throws Exception {
        // A one-element array lets the lambda store the pager it found, since a captured local has
        // to be effectively final.
        final ViewPager[] pager = new ViewPager[1];
        waitUntil(count + " devices with their add page", () -> {
            pager[0] = main.findViewById(R.id.fragment_room_view_pager);
            // count + 1 because the adapter counts the add page after the device pages; for
            // example, one device means 2 pages.
            return pager[0] != null && pager[0] != before && pager[0].getAdapter() != null
                    && pager[0].getAdapter().getCount() == count + 1;
        });
        return pager[0];
    }

    /**
     * The add page reuses the tile id of the device pages, but its tile is clickable and is not a
     * DeviceTempControlView. Only children already laid out are searched, and an AssertionError is
     * thrown if none matches.
     */
    private static void clickAddTile(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tile = pager.getChildAt(i).findViewById(R.id.fragment_room_temp_view);
            if (tile != null && tile.hasOnClickListeners()
                    && !(tile instanceof com.evmeza.cool.ui.widget.DeviceTempControlView)) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no add page");
    }

    /** Hands the text to the barcode view's callback, as zxing's decoder thread does with a decoded code. */
    private static void decoded(BarcodeView view, String text) throws Exception {
        // Reflection reads BarcodeView's private callback field, which holds the callback the
        // scanner registered, and calls it with a QR_CODE result carrying the text.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(view)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** The message of the latest alert, or null while none shows. */
    private static String alertMessage() {
        // The latest dialog may already be dismissed, so only one still showing counts.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // android.R.id.message is the TextView in which an AlertDialog shows its message.
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * setText runs the field's text watchers synchronously, so views that react to it have updated
     * when this returns.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps next once the lock of the previous tap has passed. */
    private static void next(Activity registration) throws Exception {
        // Advancing the looper clock by one second runs the tasks posted within it, including the
        // end of the lock set by the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        registration.findViewById(R.id.registration_next).performClick();
        waitUntil("next handled", () -> true);
    }

    private static Fragment step(Activity activity) {
        android.support.v4.app.FragmentActivity host = (android.support.v4.app.FragmentActivity) activity;
        // Runs fragment transactions that have been committed but are still pending, so
        // findFragmentById sees the current step rather than the previous one.
        host.getSupportFragmentManager().executePendingTransactions();
        return host.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
    }

    /** The intent from started for an activity of the type. */
    private Intent opened(Activity from, Class<? extends Activity> type) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each intent is
        // seen once and the wait retries until one appears.
        waitUntil(type.getSimpleName() + " started", () -> (mStarted = shadowOf(from).getNextStartedActivity()) != null);
        // Compares class names, using the intent's text as the failure message; an intent with no
        // component yields the string "null" and fails.
        assertEquals(mStarted.toString(), type.getName(), String.valueOf(mStarted.getComponent() == null ? null : mStarted.getComponent().getClassName()));
        return mStarted;
    }

    /** The activity that from started, created and shown. */
    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent intent = opened(from, type);
        // The child is built from the very intent the parent started it with, so it reads the same
        // extras.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Keyed by the activity instance, so returnTo can find the intent that started that child.
        mIntents.put(activity, intent);
        return activity;
    }

    /** Once the child has finished, hands its result to the activity that started it. */
    private void returnTo(Activity from, Activity child) throws Exception {
        waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        // The child must have come from open(), or no intent is found for it.
        shadowOf(from).receiveResult(mIntents.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    // Setup and checks through the stand-in's REST API.

    private static long serial() {
        // Keeps the last nine decimal digits of nanoTime, so a serial stays below one billion; for
        // example, 123456789012345 gives 789012345.
        return System.nanoTime() % 1000000000L;
    }

    private static void logIn(String email) throws Throwable {
        // Logs in through the app's business repository rather than the auth screen, so home
        // starts already logged in.
        EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getBusinessRepository().doLogin(email, PASSWORD);
    }

    private static String newUser() throws Exception {
        // nanoTime in the address makes each user distinct between calls; the address is
        // URL-encoded because '@' is reserved in a query.
        String email = "u" + System.nanoTime() + "@test.example";
        http("POST", "user?email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + PASSWORD + "&name=Ana&language=en");
        return email;
    }

    private static String session(String email) throws Exception {
        // Each call logs in again and returns that login's session token from data.sessionToken.
        return http("POST", "user/login?email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + PASSWORD)
                .getAsJsonObject("data").get("sessionToken").getAsString();
    }

    private static long house(String session, String name) throws Exception {
        // The house is registered with a fresh gateway serial and then named by a PUT.
        long id = http("POST", "house/register?serialNumber=" + serial() + "&session=" + session)
                .getAsJsonObject("data").get("id").getAsLong();
        http("PUT", "house/" + id + "?name=" + URLEncoder.encode(name, "UTF-8") + "&session=" + session);
        return id;
    }

    private static JsonArray houses(String email) throws Exception {
        // The houses come back in the datas array of a lookup made under a new session.
        return http("GET", "user/houses?session=" + session(email)).getAsJsonArray("datas");
    }

    private static JsonArray devices(String email, long houseId) throws Exception {
        return http("GET", "house/" + houseId + "/devices?session=" + session(email)).getAsJsonArray("datas");
    }

    /**
     * Every REST call here goes through this method, so any answer whose result field is not 200
     * fails the test.
     */
    private static JsonObject http(String method, String pathAndQuery) throws Exception {
        JsonObject answer = backendCall(method, pathAndQuery);
        // The whole answer is used as the failure message, so a refused call shows what the
        // backend sent back.
        assertEquals(answer.toString(), 200, answer.get("result").getAsInt());
        return answer;
    }
}

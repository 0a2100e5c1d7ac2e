/*
 * Robolectric tests that drive the home screen's device pages against a live backend. Each test
 * calls prepare to sign up a fresh user and create a house and devices over HTTP, calls openHome
 * to start MainActivity, then acts on views and dialogs and checks the results both on screen and
 * by reading the backend back through http, device and profileNamed. prepare sets session and
 * houseId, which must be set before any backend helper runs; openHome sets controller and
 * activity, which every screen helper reads. Private widget fields are reached by reflection where
 * the widgets keep their tap areas or data internally.
 */
package com.evmeza.cool.ui.device;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.device.detail.DeviceFragment;
import com.evmeza.cool.ui.device.devices.DevicesFragment;
import com.evmeza.cool.ui.device.profile.DeviceTempProfileDialog;
import com.evmeza.cool.ui.device.profile.detail.DeviceProfileEditionDialog;
import com.evmeza.cool.ui.device.schedule.DeviceScheduleDialog;
import com.evmeza.cool.ui.device.schedule.detail.DeviceScheduleEditionDialog;
import com.evmeza.cool.ui.device.settings.AdvancedDeviceSettingsDialog;
import com.evmeza.cool.ui.device.settings.DeviceSettingsDialog;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.ui.socket.SocketDeviceController;
import com.evmeza.cool.ui.socket.SocketEventListener;
import com.evmeza.cool.ui.test.TestDeviceActivity;
import com.evmeza.cool.ui.widget.BatteryView;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.ui.widget.DeviceTempControlView;
import com.evmeza.cool.ui.widget.graph.ScheduleGraphView;
import com.evmeza.core.data.event.SocketBatteryEvent;
import com.evmeza.core.data.event.SocketEvent;
import com.evmeza.core.data.event.SocketTemperatureEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The temperature tab of home: a user, a house and its devices are prepared on the
 * backend stand-in, the user logs in, and home (MainActivity, HomeFragment, DevicesFragment) is
 * driven through its screens, on a phone-sized screen.
 */
@Config(qualifiers = "w360dp-h760dp")
public class DevicesTest extends AppTestCase {

    /**
     * The same password is used to sign up on the backend and to log the app in, so the two logins
     * name one account.
     */
    private static final String PASSWORD = "secret1";

    /**
     * Session returned by signUpOnBackend; http appends it to every path, and appends nothing
     * while it is null.
     */
    private String session;
    /**
     * Id of the first house made by prepare; the profile and schedule requests and profileNamed
     * all use it.
     */
    private long houseId;
    /**
     * Kept so a test can take the running activity through pause, stop and resume again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Ids of devices whose data change broadcast has arrived, filled by the receiver that openHome
     * registers. As a set, repeated broadcasts for one device count once, and JUnit's new instance
     * per test gives each test an empty set.
     */
    private final Set<Long> socketDevices = new HashSet<>();

    /**
     * Two devices go in the first house and one in a second house. The Porch page is expected to
     * show 21, so one tap of the up arrow is expected to take a device from 21 to 21.5.
     */
    @Test
    public void housesShowTheirDevicesAndTheRaisedSetPointIsSentAndFollowsTheSocket() throws Throwable {
        // addHouse runs after prepare, so the session is set and the second house belongs to the
        // same user.
        long[] ids = prepare("Living room", "Bedroom");
        long porch = addDevices(addHouse(), "Porch")[0];
        openHome(ids);

        ViewPager pager = activity.findViewById(R.id.fragment_room_view_pager);
        // Each house's room pager has one page per device plus one trailing add page, so two
        // devices give a count of 3.
        assertEquals("two device pages and the add page", 3, pager.getAdapter().getCount());
        assertEquals("Living room", text(R.id.fragment_room_temp_name_textview));
        pager.setCurrentItem(1);
        // The header follows the page change later, so it is awaited rather than asserted at once.
        waitUntil("the second device", () -> "Bedroom".equals(text(R.id.fragment_room_temp_name_textview)));

        DeviceTempControlView control = page(ids[1]);
        tap(control, "mUpTempRect");
        // Advancing the main looper by 600 ms lets delayed work posted by the tap run before the
        // backend is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("the set point sent", () -> device(ids[1]).get("setPoint").getAsDouble() == 21.5);
        assertEquals(21.5f, control.getDeviceTemp(), 0.01f);
        assertTrue(activity.findViewById(R.id.fragment_room_temp_save_profile_view).isShown());

        // After the 5 s pause that follows a local edit, the page follows what the device reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The set point is changed on the backend, not in the app, so only the device's reported
        // event can bring 24 onto the page.
        http("PUT", "device/" + ids[1] + "/temperature?mode=heat&temperature=24");
        waitUntil("the stand-in's setpoint event on the page", () -> page(ids[1]).getDeviceTemp() == 24f);

        // The next house of home's pager shows its own devices.
        ((ViewPager) activity.findViewById(R.id.fragment_home_house_viewpager)).setCurrentItem(1);
        // The second house has one device, so its pager holds that page plus the add page: 2.
        waitUntil("the other house's device", () -> "Porch".equals(text(R.id.fragment_room_temp_name_textview))
                && pager.getAdapter().getCount() == 2);
        assertEquals(21f, page(porch).getDeviceTemp(), 0.01f);
    }

    @Test
    public void theAddPageShowsNoDeviceWhenADeviceReportsAChange() throws Throwable {
        long[] ids = prepare("Nook");
        openHome(ids);

        ViewPager pager = activity.findViewById(R.id.fragment_room_view_pager);
        pager.setCurrentItem(1);
        // A hidden device name is how the add page is recognised.
        waitUntil("the add page", () -> !activity.findViewById(R.id.fragment_room_temp_name_textview).isShown());
        http("PUT", "device/" + ids[0] + "/temperature?mode=heat&temperature=24");
        waitUntil("the set point event heard", () -> page(ids[0]).getDeviceTemp() == 24f);
        // Gives any reaction to the event a moment on the main looper before the header is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.findViewById(R.id.fragment_room_temp_name_textview).isShown());
        assertFalse(activity.findViewById(R.id.fragment_room_temp_switch_button).isShown());
    }

    @Test
    public void switchAndModeReachTheDevice() throws Throwable {
        long[] ids = prepare("Office");
        openHome(ids);

        // The switch is tapped again once the page shows the device off, as the user sees it.
        View switchButton = activity.findViewById(R.id.fragment_room_temp_switch_button);
        click(switchButton);
        waitUntil("the device off", () -> "off".equals(device(ids[0]).get("state").getAsString()));
        // A switched-off page shows a disabled control and hides the profile button.
        waitUntil("the page off", () -> !page(ids[0]).isEnabled()
                && !activity.findViewById(R.id.fragment_room_temp_profile_button).isShown());

        click(switchButton);
        waitUntil("the device on", () -> "on".equals(device(ids[0]).get("state").getAsString()));
        waitUntil("the page on", () -> page(ids[0]).isEnabled());

        // Robolectric's text metrics give the mode labels no height, so their tap areas are empty:
        // the label tap is handed to the page's listener as the control does.
        DeviceTempControlView control = page(ids[0]);
        control.setMode(DeviceTempControlView.MODE_COLD);
        // The third argument is passed as the control's own listener call is expected to pass it.
        control.getTempChangeListener().onModeChanged(DeviceTempControlView.MODE_COLD, control.getDeviceTemp(), 1);
        waitUntil("cool mode sent", () -> "cool".equals(device(ids[0]).get("mode").getAsString()));
    }

    @Test
    public void roomTemperatureAndBatteryArriveFromTheDevices() throws Throwable {
        long[] ids = prepare("Den");
        long porch = addDevices(addHouse(), "Porch")[0];
        openHome(ids);

        // Home subscribes the next house's device when it is shown; the device answers with its readings.
        List<SocketEvent> heard = new ArrayList<>();
        for (Class<? extends SocketEvent> type : Arrays.asList(SocketTemperatureEvent.class, SocketBatteryEvent.class)) {
            ((SocketDeviceController) activity).listenForEvent(porch, new SocketEventListener(type) {
                @Override
                public void onSocketEventReceived(SocketEvent event) {
                    heard.add(event);
                }
            });
        }
        ((ViewPager) activity.findViewById(R.id.fragment_home_house_viewpager)).setCurrentItem(1);
        // At least two events must arrive before one of each type is picked out below.
        waitUntil("the porch's readings", () -> heard.size() >= 2);
        SocketTemperatureEvent room = (SocketTemperatureEvent) heard.stream().filter(e -> e instanceof SocketTemperatureEvent).findFirst().get();
        SocketBatteryEvent battery = (SocketBatteryEvent) heard.stream().filter(e -> e instanceof SocketBatteryEvent).findFirst().get();
        assertTrue(battery.getBatteryLevel() > 10 && battery.getBatteryLevel() <= 100);
        BatteryView batteryView = activity.findViewById(R.id.fragment_room_temp_batteryview);
        waitUntil("the readings shown", () -> roomTemp(porch) == (float) room.getTemperature()
                && batteryView.getProgress() == (float) battery.getBatteryLevel() / 100f);

        // A recalibrated sensor reads 1.5 degrees more: the device reports it within seconds.
        http("PUT", "device/" + porch + "/settings?calibration=1.5&hysteresis=0.5");
        // The check allows 0.1 below the full 1.5 offset, and it also requires the page to match
        // the temperature the backend now holds for the device.
        waitUntil("the new reading shown", () -> roomTemp(porch) >= room.getTemperature() + 1.4
                && roomTemp(porch) == (float) device(porch).get("temperature").getAsDouble());
    }

    /** The room temperature that a device's page shows. */
    private float roomTemp(long deviceId) throws Exception {
        // mRoomTemp is private to the control, so it is read by reflection; page throws when the
        // device has no page with a view.
        Field field = DeviceTempControlView.class.getDeclaredField("mRoomTemp");
        field.setAccessible(true);
        return field.getFloat(page(deviceId));
    }

    @Test
    public void profilePickedInTheReopenedListKeepsItsColour() throws Throwable {
        long[] ids = prepare("Lounge");
        http("POST", "house/profile?house=" + houseId + "&name=Day&temperature=22&mode=heat&color=FF0000");
        openHome(ids);

        // The profile's edition, opened from the list and closed, opens the list again; it is picked there.
        click(activity.findViewById(R.id.fragment_room_temp_profile_button));
        DeviceTempProfileDialog list = waitForDialog(DeviceTempProfileDialog.class);
        waitUntil("the profiles", () -> texts(list.getView()).contains("Day"));
        tapEditIcon(withText(list.getView(), "Day"));
        // Closing the edition opens a new list instance, which is why the wait below requires it
        // to differ from the first list.
        click(waitForDialog(DeviceProfileEditionDialog.class).getView().findViewById(R.id.dialog_close_button));
        waitUntil("the list again", () -> {
            DeviceTempProfileDialog again = find(activity.getSupportFragmentManager(), DeviceTempProfileDialog.class);
            return again != null && again != list && again.getView() != null && texts(again.getView()).contains("Day");
        });
        clickText(find(activity.getSupportFragmentManager(), DeviceTempProfileDialog.class).getView(), "Day");
        // Picking Day must set both the header name and the profile's 22 degrees on the page.
        waitUntil("the profile on the device", () -> "Day".equals(text(R.id.fragment_room_temp_profile_textview))
                && page(ids[0]).getDeviceTemp() == 22f);

        // A raised set point saved to the profile keeps the profile's colour.
        tap(page(ids[0]), "mUpTempRect");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("the save button", () -> activity.findViewById(R.id.fragment_room_temp_save_profile_view).isShown());
        click(activity.findViewById(R.id.fragment_room_temp_save_profile_view));
        waitUntil("the profile updated", () -> profileNamed("Day").get("temperature").getAsDouble() == 22.5);
        // Saving the set point must leave the colour the profile was created with unchanged.
        assertEquals("FF0000", profileNamed("Day").get("color").getAsString());
    }

    @Test
    public void createdProfileIsPickedAndTakesTheSavedSetPoint() throws Throwable {
        long[] ids = prepare("Hall");
        openHome(ids);

        click(activity.findViewById(R.id.fragment_room_temp_profile_button));
        DeviceTempProfileDialog list = waitForDialog(DeviceTempProfileDialog.class);
        RecyclerView rows = list.getView().findViewById(R.id.profiles_recycler);
        // The list is expected to hold one item before any profile exists.
        waitUntil("the profiles", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(list.getView().findViewById(R.id.new_profile_view));
        DeviceProfileEditionDialog edition = waitForDialog(DeviceProfileEditionDialog.class);
        View form = edition.getView();
        ((EditText) form.findViewById(R.id.profile_name_input)).setText("Night");
        ComboBox mode = form.findViewById(R.id.device_profile_mode_combo);
        // The assertions below expect mode item 1 to save as heat and temperature item 4 to save
        // as 17.0.
        pick(mode, 1);
        ComboBox temperature = form.findViewById(R.id.profile_temperature_input);
        pick(temperature, 4);
        click(form.findViewById(R.id.device_profile_color_button));
        // The latest dialog is the colour chooser that the colour button opened; the assertion
        // below expects its fourth clickable view to give 43A047.
        ViewGroup swatches = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(clickable(swatches, 3));
        click(form.findViewById(R.id.dialog_save_button));

        // Saving closes the edition and opens the list again, now with the new profile.
        waitUntil("the list again with the new profile", () -> {
            DeviceTempProfileDialog again = find(activity.getSupportFragmentManager(), DeviceTempProfileDialog.class);
            return again != null && again != list && again.getView() != null
                    && texts(again.getView()).contains("Night");
        });
        JsonObject night = profileNamed("Night");
        assertEquals(17.0, night.get("temperature").getAsDouble(), 0.01);
        assertEquals("heat", night.get("mode").getAsString());
        assertEquals("43A047", night.get("color").getAsString());

        DeviceTempProfileDialog again = find(activity.getSupportFragmentManager(), DeviceTempProfileDialog.class);
        clickText(again.getView(), "Night");
        waitUntil("the profile applied", () -> device(ids[0]).has("profile")
                && device(ids[0]).getAsJsonObject("profile").get("name").getAsString().equals("Night"));
        waitUntil("the profile in the header", () -> "Night".equals(text(R.id.fragment_room_temp_profile_textview)));
        again.dismiss();

        // A raised set point can be saved into the active profile, also after the user has left
        // the app for a while and come back.
        controller.pause().stop().restart().start().resume();
        // Raises the Night profile's 17 to 17.5 on the page.
        tap(page(ids[0]), "mUpTempRect");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("the save button", () -> activity.findViewById(R.id.fragment_room_temp_save_profile_view).isShown());
        click(activity.findViewById(R.id.fragment_room_temp_save_profile_view));
        waitUntil("the profile updated", () -> profileNamed("Night").get("temperature").getAsDouble() == 17.5);

        // The edit icon of its row opens it with its values, to rename it.
        click(activity.findViewById(R.id.fragment_room_temp_profile_button));
        DeviceTempProfileDialog third = waitForDialog(DeviceTempProfileDialog.class);
        waitUntil("the profiles", () -> texts(third.getView()).contains("Night"));
        tapEditIcon(withText(third.getView(), "Night"));
        // The edition fills its fields after opening, so the wait lasts until the temperature
        // shows the saved 17.5.
        waitUntil("the profile edition", () -> {
            DeviceProfileEditionDialog dialog = find(activity.getSupportFragmentManager(), DeviceProfileEditionDialog.class);
            return dialog != null && dialog.getView() != null && "17.5".equals(
                    ((TextView) dialog.getView().findViewById(R.id.profile_temperature_input)).getText().toString());
        });
        View editing = find(activity.getSupportFragmentManager(), DeviceProfileEditionDialog.class).getView();
        assertEquals("Night", ((EditText) editing.findViewById(R.id.profile_name_input)).getText().toString());
        ((EditText) editing.findViewById(R.id.profile_name_input)).setText("Sleep");
        click(editing.findViewById(R.id.dialog_save_button));
        // Renaming must replace the profile, so Sleep must exist and Night must be gone.
        waitUntil("the profile renamed", () -> profileNamed("Sleep") != null && profileNamed("Night") == null);
    }

    @Test
    public void scheduleWithOnePeriodIsCreatedAndAssignedAndAReversedPeriodIsRefused() throws Throwable {
        long[] ids = prepare("Studio");
        http("POST", "house/profile?house=" + houseId + "&name=Day&temperature=22&mode=heat&color=FF0000");
        openHome(ids);

        click(activity.findViewById(R.id.fragment_room_temp_schedule_button));
        DeviceScheduleDialog list = waitForDialog(DeviceScheduleDialog.class);
        RecyclerView rows = list.getView().findViewById(R.id.schedules_recycler);
        // As with profiles, the list is expected to hold one item before any schedule exists.
        waitUntil("the schedules", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        click(list.getView().findViewById(R.id.new_schedule_view));

        DeviceScheduleEditionDialog edition = waitForDialog(DeviceScheduleEditionDialog.class);
        View form = edition.getView();
        ComboBox profiles = form.findViewById(R.id.device_schedule_profile_selector);
        // The profile selector fills asynchronously and must offer the one Day profile before a
        // period can use it.
        waitUntil("the profiles", () -> profiles.getAdapter() != null && profiles.getAdapter().getCount() == 1);
        ((EditText) form.findViewById(R.id.device_schedule_name_input)).setText("Week");
        click(form.findViewById(R.id.device_schedule_edition_time_frame_button));
        // A period from 10:00 to 8:00 ends before it starts, so saving it must raise the range
        // error.
        setTime(form.findViewById(R.id.device_schedule_from_hour_textview), 10, 0);
        setTime(form.findViewById(R.id.device_schedule_to_hour_textview), 8, 0);
        ((CheckBox) ((ViewGroup) form.findViewById(R.id.device_schedule_weekday_container)).getChildAt(0)).setChecked(true);
        click(form.findViewById(R.id.schedule_time_frame_save_button));
        waitUntil("the range error", () -> alertShows(R.string.schedule_validation_range_error));
        ShadowDialog.getLatestDialog().dismiss();

        setTime(form.findViewById(R.id.device_schedule_to_hour_textview), 12, 0);
        ((CheckBox) ((ViewGroup) form.findViewById(R.id.device_schedule_weekday_container)).getChildAt(0)).setChecked(true);
        click(form.findViewById(R.id.schedule_time_frame_save_button));
        // The time frame editor closes only when the period is accepted.
        waitUntil("the period added", () -> !form.findViewById(R.id.device_schedule_edition_time_frame_container).isShown());
        click(form.findViewById(R.id.dialog_save_button));
        waitUntil("the saved alert", () -> alertShows(R.string.schedule_update_completed));
        ShadowDialog.getLatestDialog().dismiss();

        JsonObject week = null;
        // Calendars are matched by name, since the new schedule's id is known only from the
        // backend.
        for (JsonElement schedule : http("GET", "house/" + houseId + "/calendars").getAsJsonArray("datas")) {
            if ("Week".equals(string(schedule.getAsJsonObject(), "name"))) {
                week = schedule.getAsJsonObject();
            }
        }
        JsonObject period = week.getAsJsonArray("periods").get(0).getAsJsonObject();
        // The saved period must keep the 10 to 12 range and the Day profile.
        assertEquals(10, period.get("startHour").getAsInt());
        assertEquals(12, period.get("stopHour").getAsInt());
        assertEquals("Day", period.getAsJsonObject("profile").get("name").getAsString());

        // Closing the edition opens the list again; picking the new schedule assigns it.
        waitUntil("the list again with the new schedule", () -> {
            DeviceScheduleDialog again = find(activity.getSupportFragmentManager(), DeviceScheduleDialog.class);
            return again != null && again.getView() != null && texts(again.getView()).contains("Week");
        });
        clickText(find(activity.getSupportFragmentManager(), DeviceScheduleDialog.class).getView(), "Week");
        long weekId = week.get("id").getAsLong();
        // Assignment is checked by id on the device's calendar object.
        waitUntil("the schedule assigned", () -> device(ids[0]).has("calendar")
                && device(ids[0]).getAsJsonObject("calendar").get("id").getAsLong() == weekId);

        // Its row's edit icon opens it again, to rename it and then to delete it.
        DeviceScheduleEditionDialog renaming = editSchedule("Week");
        EditText name = renaming.getView().findViewById(R.id.device_schedule_name_input);
        waitUntil("the schedule loaded", () -> "Week".equals(name.getText().toString()));
        name.setText("Weekdays");
        click(renaming.getView().findViewById(R.id.dialog_save_button));
        waitUntil("the saved alert", () -> alertShows(R.string.schedule_update_completed));
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil("the new name", () -> "Weekdays".equals(string(http("GET", "house/calendar/" + weekId).getAsJsonObject("data"), "name")));

        DeviceScheduleEditionDialog deleting = editSchedule("Weekdays");
        click(deleting.getView().findViewById(R.id.schedule_delete));
        waitUntil("the confirmation", () -> alertShows(R.string.delete_confirm));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting Weekdays must bring the house back to one calendar and clear the device's
        // calendar.
        waitUntil("the schedule deleted", () -> http("GET", "house/" + houseId + "/calendars").getAsJsonArray("datas").size() == 1
                && !device(ids[0]).has("calendar"));
    }

    @Test
    public void aPeriodEditedToAReversedRangeStaysAsItWas() throws Throwable {
        long[] ids = prepare("Den");
        http("POST", "house/profile?house=" + houseId + "&name=Day&temperature=22&mode=heat&color=FF0000");
        // The new calendar's id is read from the data object of the creation answer.
        long week = http("POST", "house/calendar?house=" + houseId + "&name=Week").getAsJsonObject("data").get("id").getAsLong();
        // The period needs the Day profile's id, which only the backend knows; monday=on selects
        // its day.
        http("POST", "house/calendar/period?calendar=" + week + "&startHour=10&startMinute=0&stopHour=12&stopMinute=0&profile="
                + profileNamed("Day").get("profileId").getAsLong() + "&monday=on");
        openHome(ids);

        // The period's bar is tapped; the graph hands the tap to its listener as it does for a bar.
        click(activity.findViewById(R.id.fragment_room_temp_schedule_button));
        View form = editSchedule("Week").getView();
        ScheduleGraphView graph = form.findViewById(R.id.device_schedule_graph);
        // The graph loads its time frames after opening, so the list is awaited before its first
        // frame is used.
        waitUntil("the period", () -> !((List<?>) field(graph, "mTimeFrames")).isEmpty());
        ((ScheduleGraphView.OnTimeFrameClickListener) field(graph, "mListener"))
                .onFrameClicked((ScheduleGraphView.TimeFrame) ((List<?>) field(graph, "mTimeFrames")).get(0));
        // Moving the end to 8:00 makes the range 10:00 to 8:00, which must be refused.
        setTime(form.findViewById(R.id.device_schedule_to_hour_textview), 8, 0);
        click(form.findViewById(R.id.schedule_time_frame_save_button));
        waitUntil("the range error", () -> alertShows(R.string.schedule_validation_range_error));
        ShadowDialog.getLatestDialog().dismiss();

        // Saving the schedule after the refused edit must still store the period as it was, ending
        // at 12.
        click(form.findViewById(R.id.dialog_save_button));
        waitUntil("the saved alert", () -> alertShows(R.string.schedule_update_completed));
        JsonObject period = http("GET", "house/calendar/" + week).getAsJsonObject("data")
                .getAsJsonArray("periods").get(0).getAsJsonObject();
        assertEquals(12, period.get("stopHour").getAsInt());
    }

    /**
     * Reads a private field by reflection; getDeclaredField searches only the runtime class
     * itself, not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Waits for the schedule list to show a schedule, then taps the edit icon of its row. */
    private DeviceScheduleEditionDialog editSchedule(String schedule) throws Exception {
        waitUntil("the list with " + schedule, () -> {
            DeviceScheduleDialog list = find(activity.getSupportFragmentManager(), DeviceScheduleDialog.class);
            return list != null && list.getView() != null && texts(list.getView()).contains(schedule);
        });
        tapEditIcon(withText(find(activity.getSupportFragmentManager(), DeviceScheduleDialog.class).getView(), schedule));
        waitUntil("the schedule edition", () -> {
            DeviceScheduleEditionDialog edition = find(activity.getSupportFragmentManager(), DeviceScheduleEditionDialog.class);
            return edition != null && edition.getView() != null && edition.getArguments().getLong(DeviceScheduleEditionDialog.KEY_SCHEDULE_ID, -1) != -1;
        });
        return find(activity.getSupportFragmentManager(), DeviceScheduleEditionDialog.class);
    }

    @Test
    public void deviceIsRenamedSetUpReconfiguredAndDeleted() throws Throwable {
        long[] ids = prepare("Attic", "Garage");
        openHome(ids);

        click(activity.findViewById(R.id.fragment_room_temp_menu_button));
        DeviceSettingsDialog settings = waitForDialog(DeviceSettingsDialog.class);
        click(settings.getView().findViewById(R.id.device_settings_edit_name));
        // The rename prompt is the latest dialog shown, an AlertDialog holding the name field.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.dialog_edittext)).setText("Loft");
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the new name", () -> "Loft".equals(device(ids[0]).get("name").getAsString())
                && "Loft".equals(text(R.id.fragment_room_temp_name_textview)));

        click(settings.getView().findViewById(R.id.device_settings_advanced_settings));
        AdvancedDeviceSettingsDialog advanced = waitForDialog(AdvancedDeviceSettingsDialog.class);
        ComboBox hysteresis = advanced.getView().findViewById(R.id.device_settings_hysteresis);
        // The dialog loads the device's settings after opening; a hysteresis of 0.5 shows that
        // they have arrived.
        waitUntil("the device settings", () -> "0.5".equals(hysteresis.getText().toString()));
        // The assertions below expect hysteresis item 7 to save as 1.0 and temperature item 100 to
        // save as a calibration of 0.1.
        pick(hysteresis, 7);
        pick(advanced.getView().findViewById(R.id.device_settings_temperature), 100);
        click(advanced.getView().findViewById(R.id.dialog_save_button));
        waitUntil("the settings saved", () -> device(ids[0]).get("hysteresis").getAsDouble() == 1.0);
        assertEquals(0.1, device(ids[0]).get("calibration").getAsDouble(), 0.001);

        click(settings.getView().findViewById(R.id.device_settings_reconfigure_commands));
        // Reconfiguring starts the test activity for this device, which is read from the next
        // started intent.
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDeviceActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(ids[0], wizard.getLongExtra("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", -1));

        click(settings.getView().findViewById(R.id.remove_device_view));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete the house lists one device, and its pager drops to that page plus the
        // add page.
        waitUntil("the device gone", () -> http("GET", "house/" + houseId + "/devices").getAsJsonArray("datas").size() == 1);
        ViewPager pager = activity.findViewById(R.id.fragment_room_view_pager);
        waitUntil("one device page left", () -> pager.getAdapter().getCount() == 2
                && "Garage".equals(text(R.id.fragment_room_temp_name_textview)));
    }

    // ---------------------------------------------------------------- setting up

    /**
     * A new user with a house and the named devices, each with its remote's commands learnt, so
     * that no page sends the user to the test wizard. Returns the device ids.
     */
    private long[] prepare(String... deviceNames) throws Throwable {
        // nanoTime makes each test's email unique, so every test signs up a new user.
        String email = "u" + System.nanoTime() + "@test.example";
        // session must be set before addHouse, since the backend calls carry it.
        session = signUpOnBackend(email, PASSWORD);
        houseId = addHouse();
        long[] ids = addDevices(houseId, deviceNames);
        EvmezaApp app = (EvmezaApp) RuntimeEnvironment.getApplication();
        // Logs the app in with the same credentials, so MainActivity starts as this user.
        app.component().getBusinessRepository().doLogin(email, PASSWORD);
        return ids;
    }

    private long addHouse() throws Exception {
        return http("POST", "house/register?serialNumber=" + serial()).getAsJsonObject("data").get("id").getAsLong();
    }

    private long[] addDevices(long house, String... deviceNames) throws Exception {
        // For each name: register a device, set its URL-encoded name so "Living room" travels as
        // "Living+room", set its split type, then run the four config steps in order.
        long[] ids = new long[deviceNames.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = http("POST", "device/register?house=" + house + "&serialNumber=" + serial())
                    .getAsJsonObject("data").get("id").getAsLong();
            http("PUT", "device/" + ids[i] + "/name?name=" + URLEncoder.encode(deviceNames[i], "UTF-8"));
            http("PUT", "device/" + ids[i] + "/splittype?splitType=3");
            for (String step : new String[]{"start", "up", "down", "off"}) {
                http("PUT", "device/" + ids[i] + "/config/" + step);
            }
        }
        return ids;
    }

    /** Starts the main screen and waits for its temperature tab to hear from every device. */
    private void openHome(long[] ids) throws Exception {
        // The receiver is registered before the activity starts, so broadcasts sent while home
        // loads are counted.
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without device data are ignored.
                EvmezaDeviceData data = intent.getParcelableExtra("com.evmeza.cool.utils.DeviceDataChangeReceiver.KEY_DATA");
                if (data != null) {
                    socketDevices.add(data.getId());
                }
            }
        }, new IntentFilter("com.evmeza.cool.utils.DeviceDataChangeReceiver.SOCKET_DEVICE_CHANGE_BR"));

        // setup takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil("the devices tab", () -> find(activity.getSupportFragmentManager(), DevicesFragment.class) != null);
        // Returns true once every id has been heard; an empty id array passes at once.
        waitUntil("the socket events of every device", () -> {
            for (long id : ids) {
                if (!socketDevices.contains(id)) {
                    return false;
                }
            }
            return true;
        });
    }

    private static long serial() {
        // For a non-negative nanoTime the result lies from 100000000 to 100099999999; for example,
        // 123456789012345 gives 56789012345 plus 100000000, which is 56889012345.
        return 100000000L + System.nanoTime() % 100000000000L;
    }

    // ---------------------------------------------------------------- the stand-in

    private JsonObject http(String method, String path) throws Exception {
        // The session goes after "?" when the path has no query and after "&" otherwise:
        // "device/7" becomes "device/7?session=abc", while "device/register?house=3" gets
        // "&session=abc".
        String sessionQuery = session == null ? "" : (path.contains("?") ? "&" : "?") + "session=" + session;
        JsonObject answer = backendCall(method, path + sessionQuery);
        // Any result other than 200 fails the test, with the method, path and whole answer in the
        // message.
        assertEquals(method + " " + path + ": " + answer, 200, answer.get("result").getAsInt());
        return answer;
    }

    private JsonObject device(long id) throws Exception {
        return http("GET", "device/" + id).getAsJsonObject("data");
    }

    private JsonObject profileNamed(String name) throws Exception {
        // A linear search by name that returns null when no profile matches; the rename check
        // relies on that null.
        for (JsonElement profile : http("GET", "house/" + houseId + "/profiles").getAsJsonArray("datas")) {
            if (name.equals(string(profile.getAsJsonObject(), "name"))) {
                return profile.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // Gives null for both a missing member and a JSON null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---------------------------------------------------------------- the screens

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The set point control of a device's page. */
    private DeviceTempControlView page(long deviceId) {
        // Pages are matched by the device id in each DeviceFragment's arguments, and only pages
        // whose view exists are used; otherwise an AssertionError is thrown.
        for (DeviceFragment fragment : findAll(activity.getSupportFragmentManager(), DeviceFragment.class)) {
            EvmezaDeviceData data = fragment.getArguments().getParcelable("com.evmeza.cool.ui.device.detail.DeviceFragment.KEY_DEVICE_DATA");
            if (data.getId() == deviceId && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.fragment_room_temp_view);
            }
        }
        throw new AssertionError("no page for device " + deviceId);
    }

    /**
     * Taps the middle of one of the control's tap areas (an arrow or a mode label), which the
     * control lays out while it draws.
     */
    private static void tap(DeviceTempControlView control, String area) throws Exception {
        // A control with no size would give empty tap areas, so layout is asserted first.
        assertTrue("the control is laid out", control.getWidth() > 0 && control.getHeight() > 0);
        // Drawing onto an off-screen bitmap of the control's size makes the control compute its
        // tap rectangles.
        control.draw(new Canvas(Bitmap.createBitmap(control.getWidth(), control.getHeight(), Bitmap.Config.ARGB_8888)));
        Field field = DeviceTempControlView.class.getDeclaredField(area);
        field.setAccessible(true);
        RectF rect = (RectF) field.get(control);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, both at the rectangle's centre, make a tap.
        control.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        control.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }

    /** Taps the edit icon at the right end of a list row. */
    private static void tapEditIcon(View row) {
        long now = SystemClock.uptimeMillis();
        // The point lies 2 pixels inside the right end and halfway down the view's height.
        float x = row.getRight() - 2, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a time text view and sets the time in the picker it opens. */
    private static void setTime(View timeView, int hour, int minute) {
        click(timeView);
        // The latest dialog is taken to be the time picker that the click opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private boolean alertShows(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // True only when the latest dialog is showing and its message text equals the given string
        // resource.
        return dialog != null && dialog.isShowing() && view instanceof TextView
                && activity.getString(message).equals(((TextView) view).getText().toString());
    }

    private <T extends Fragment> T waitForDialog(Class<T> type) throws Exception {
        // Waits until the fragment is found and its view has been created, then returns the first
        // one found.
        waitUntil("the " + type.getSimpleName(), () -> {
            T dialog = find(activity.getSupportFragmentManager(), type);
            return dialog != null && dialog.getView() != null;
        });
        return find(activity.getSupportFragmentManager(), type);
    }

    private static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            // Fails the test rather than returning, so callers always get a view to click.
            throw new AssertionError("nothing shows " + text);
        }
        click(view);
    }

    /** Clicks a view, then lets the main looper run (button clicks are ignored until it has). */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th clickable view under root, in layout order. */
    private static View clickable(ViewGroup root, int n) {
        // n counts from zero in the order collectClickable visits views, and a too-large n throws.
        List<View> clickable = new ArrayList<>();
        collectClickable(root, clickable);
        return clickable.get(n);
    }

    private static void collectClickable(View view, List<View> clickable) {
        // Only views with click listeners are collected, each parent before its children.
        if (view.hasOnClickListeners()) {
            clickable.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), clickable);
            }
        }
    }

    /** The first fragment of a type, looked up through every nested fragment manager. */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        List<T> all = findAll(manager, type);
        // Returns null when no fragment of the type is found.
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> List<T> findAll(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            // The manager's list can hold null entries, which are skipped.
            if (fragment == null) {
                continue;
            }
            // Fragments being removed are not counted, but the search still descends into their
            // children while they remain added.
            if (type.isInstance(fragment) && !fragment.isRemoving()) {
                found.add(type.cast(fragment));
            }
            if (fragment.isAdded()) {
                found.addAll(findAll(fragment.getChildFragmentManager(), type));
            }
        }
        return found;
    }
}

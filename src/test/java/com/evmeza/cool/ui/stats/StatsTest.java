/*
 * Runs the statistics screens under Robolectric against the backend reached through backendCall,
 * and compares what their views and charts show with figures fetched from the backend's HTTP API.
 * prepareHouse runs before each test and sets up the shared state: a new user and session, a house
 * with two named devices whose serials follow the gateway serial, a logged-in app, and a shadow
 * accelerometer that turn() feeds gravity readings into. Screens load asynchronously, so each test
 * polls with waitUntil before asserting. Expected values are rebuilt from the same backend queries
 * by stats() and assertHourlyValues rather than hard-coded.
 */
package com.evmeza.cool.ui.stats;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.dialogs.StatsDeviceOrientationDialog;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.ui.stats.consumption.ConsumptionHolder;
import com.evmeza.cool.ui.stats.consumption.ConsumptionStatsActivity;
import com.evmeza.cool.ui.stats.temp.TempStatsActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stats tab of home shows a card per device; turning the phone opens a chart; the
 * daily temperature and humidity charts and the consumption screen show the stand-in's values.
 */
public class StatsTest extends AppTestCase {

    /**
     * Session token from sign-up; it authorises the test's own backend queries, through session()
     * or directly.
     */
    private String mSession;
    /**
     * Id the backend gave the first house; it goes into the screens' intents and into the stats
     * paths.
     */
    private long mHouseId;
    /**
     * Serials of the two devices, gateway serial plus 1 and plus 2, matching the numbering
     * registerHouse uses; the device state endpoint is addressed by these serials.
     */
    private long[] mDevices;
    /**
     * Shadow of the app's SensorManager, kept so turn() can push readings to whatever listeners
     * the screens registered.
     */
    private ShadowSensorManager mSensors;
    /**
     * The one accelerometer registered on the shadow manager; turn() marks every event as coming
     * from it.
     */
    private Sensor mAccelerometer;

    /** A user with a house of two named devices, registered on the stand-in and logged in. */
    @Before
    public void prepareHouse() throws Throwable {
        // nanoTime gives each run its own address, so repeated sign-ups do not collide.
        String email = "u" + System.nanoTime() + "@test.example";
        mSession = signUpOnBackend(email, "secret1");
        // Keeps the serial at nine digits: the remainder lies between 0 and 799999999, so for
        // example a remainder of 167890123 gives 267890123.
        long serial = 100000000L + System.nanoTime() % 800000000L;
        mHouseId = registerHouse(serial, "Room1", "Room2");
        mDevices = new long[]{serial + 1, serial + 2};

        // Logging in through the app's own repository lets the screens load this user's houses
        // without the login UI.
        EvmezaApp app = (EvmezaApp) RuntimeEnvironment.getApplication();
        app.component().getBusinessRepository().doLogin(email, "secret1");
        EvmezaApp.setTemperatureUnity(1);
        // the phone's accelerometer, which tells the screens how it is held
        mSensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // A shadow-built sensor has to be added to the manager, or screens asking SensorManager
        // for an accelerometer find none.
        mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        mSensors.addSensor(mAccelerometer);
        // the framework's clock (DateUtils.isToday) reads the phone's time, as the app's Calendar does
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /**
     * Goes from home to the stats tab, checks one card per device, then checks that the
     * orientation gesture launches the humidity chart for this house.
     */
    @Test
    public void statsTabShowsOneCardPerDeviceAndTurningThePhoneOpensTheChart() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The stats radio only exists once home has loaded, and a click on a missing or hidden
        // view would have no effect.
        waitUntil("home's sections", () -> activity.findViewById(R.id.fragment_home_stats_radio) != null
                && activity.findViewById(R.id.fragment_home_stats_radio).isShown());
        activity.findViewById(R.id.fragment_home_stats_radio).performClick();
        waitUntil("the stats cards", () -> {
            ViewPager pager = activity.findViewById(R.id.fragment_stats_view_pager);
            return pager != null && pager.getAdapter() != null;
        });

        ViewPager pager = activity.findViewById(R.id.fragment_stats_view_pager);
        TextView name = activity.findViewById(R.id.fragment_stats_device_name_textview);
        // One pager page per device of the house.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Room1", name.getText().toString());
        JsonObject state = call("GET", "device/" + mDevices[0] + "/state?session=" + mSession).getAsJsonObject("data");
        TextView power = pager.findViewById(R.id.stats_power_comsuption_textview);
        // The card shows consumption cut to a whole number, so a state value of 12.7 must read
        // "12".
        assertEquals(String.valueOf((int) state.get("energyConsumption").getAsDouble()), power.getText().toString());
        // The name label lives outside the pager, so this also checks that it follows the current
        // page.
        pager.setCurrentItem(1);
        assertEquals("Room2", name.getText().toString());

        // Tapping the humidity block asks to turn the phone; landscape held for 100 ms opens the chart.
        pager.findViewById(R.id.stats_humidity_layout).performClick();
        // Running the main looper lets the dialog transaction posted by the click finish before
        // the fragment is looked up.
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(orientationDialog(activity));
        // A portrait reading comes first, then landscape. After sleeping 150 ms, which is past the
        // 100 ms hold, another landscape reading follows, and this later reading is the one the
        // test expects to open the chart.
        turn(0f, 9.81f);
        turn(-9.81f, 0f);
        Thread.sleep(150);
        turn(-9.81f, 0.1f);
        shadowOf(activity.getMainLooper()).idle();

        // getNextStartedActivity consumes the intent the shadow recorded, so it can be used once
        // to build the chart activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TempStatsActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of matching by
        // chance.
        assertEquals(mHouseId, started.getLongExtra(TempStatsActivity.KEY_HOUSE_ID, -1));
        assertEquals(TempStatsActivity.STAT_TYPE_HUMIDITY, started.getIntExtra(TempStatsActivity.KEY_STAT_TYPE, -1));

        // The humidity chart opened by that intent draws the stand-in's hourly humidity of today.
        final TempStatsActivity chart = Robolectric.buildActivity(TempStatsActivity.class, started).setup().get();
        // chartData blocks until the chart has data, since it is filled after an asynchronous
        // load.
        LineData data = chartData(chart);
        // The first data set is the first device's indoor humidity, and the second is its outdoor
        // humidity, both checked hour by hour against the backend.
        assertHourlyValues(data.getDataSets().get(0), today(), "humidity");
        assertHourlyValues(data.getDataSets().get(1), today(), "humidityOutdoor");
    }

    /**
     * A second house with one device is added, and switching houses at home must switch the stats
     * cards and the house a card's chart is asked for.
     */
    @Test
    public void statsTabFollowsTheHouseChosenAtHome() throws Exception {
        long serial = 100000000L + System.nanoTime() % 800000000L;
        // registerHouse returns the new house's id, which the dialog's arguments are later
        // compared with.
        long second = registerHouse(serial, "Hall");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home's sections", () -> activity.findViewById(R.id.fragment_home_stats_radio) != null
                && activity.findViewById(R.id.fragment_home_stats_radio).isShown());
        activity.findViewById(R.id.fragment_home_stats_radio).performClick();
        waitUntil("the first house's cards", () -> activity.findViewById(R.id.fragment_stats_device_name_textview) != null
                && "Room1".equals(((TextView) activity.findViewById(R.id.fragment_stats_device_name_textview)).getText().toString()));
        final TextView name = activity.findViewById(R.id.fragment_stats_device_name_textview);

        ((ViewPager) activity.findViewById(R.id.fragment_home_house_viewpager)).setCurrentItem(1);
        waitUntil("the second house's cards", () -> "Hall".equals(name.getText().toString()));
        ViewPager pager = activity.findViewById(R.id.fragment_stats_view_pager);
        // The second house has one device, so only one card.
        assertEquals(1, pager.getAdapter().getCount());

        // the chart asked for from a card is the second house's
        pager.findViewById(R.id.stats_comsuption_layout).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The orientation dialog carries the chosen house id under this argument key, which
        // decides which house the chart will show.
        Fragment dialog = orientationDialog(activity);
        assertEquals(second, dialog.getArguments().getLong(
                "com.evmeza.cool.ui.dialogs.StatsDeviceOrientationDialog.STAT_ID"));
    }

    /**
     * Opens the temperature chart directly, steps a day back and forward, filters by device, picks
     * up a newly added device, and closes the screen by holding the phone in portrait.
     */
    @Test
    public void temperatureChartOfTheDayShowsHourlyValuesAndMovesToThePreviousDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempStatsActivity.class);
        intent.putExtra(TempStatsActivity.KEY_HOUSE_ID, mHouseId);
        intent.putExtra(TempStatsActivity.KEY_STAT_TYPE, TempStatsActivity.STAT_TYPE_TEMP);
        final TempStatsActivity activity = Robolectric.buildActivity(TempStatsActivity.class, intent).setup().get();

        LineData data = chartData(activity);
        // a line per device and the outdoor line of the first one
        assertEquals(3, data.getDataSets().size());
        assertEquals("Room1", data.getDataSets().get(0).getLabel());
        assertEquals("Room2", data.getDataSets().get(2).getLabel());
        assertHourlyValues(data.getDataSets().get(0), today(), "temperature");
        TextView date = activity.findViewById(R.id.stats_date_textview);
        assertEquals(activity.getString(R.string.forecast_today), date.getText().toString());
        // The next-day button is hidden on today, so the user cannot step into the future.
        assertFalse(activity.findViewById(R.id.stats_next_date_button).isShown());

        activity.findViewById(R.id.stats_previous_date_button).performClick();
        // The reference comparison waits for a new LineData object, which appears when the
        // previous day's load replaces it.
        waitUntil("the previous day", () -> chart(activity).getData() != data);
        Calendar yesterday = today();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ILineDataSet room1 = chart(activity).getData().getDataSets().get(0);
        // assertHourlyValues counts only non-zero hours, so 24 entries together with that check
        // means every hour of yesterday had a non-zero value.
        assertEquals(24, room1.getEntryCount());
        assertHourlyValues(room1, yesterday, "temperature");
        assertHourlyValues(chart(activity).getData().getDataSets().get(1), yesterday, "temperatureOutdoor");
        // Past days are labelled with day and short month, for example "05 Mar", in the phone's
        // locale.
        assertEquals(new SimpleDateFormat("dd MMM", Locale.getDefault()).format(yesterday.getTime()),
                date.getText().toString());
        assertTrue(activity.findViewById(R.id.stats_next_date_button).isShown());

        // the device filter keeps the picked device's line and the outdoor one
        pick((ComboBox) activity.findViewById(R.id.stats_device_combo), 2);
        LineData filtered = chart(activity).getData();
        assertEquals(2, filtered.getDataSets().size());
        assertEquals("Room2", filtered.getDataSets().get(1).getLabel());

        activity.findViewById(R.id.stats_next_date_button).performClick();
        waitUntil("today again", () -> activity.getString(R.string.forecast_today).equals(date.getText().toString()));
        // All three lines return after the day changes, so the device filter does not carry over
        // to another day.
        assertEquals(3, chart(activity).getData().getDataSets().size());
        assertFalse(activity.findViewById(R.id.stats_next_date_button).isShown());
        // a device added since the list was first opened is offered once the day changes
        long serial = mDevices[0] - 1;
        call("POST", "device/register?house=" + mHouseId + "&serialNumber=" + (serial + 3) + session());
        call("PUT", "device/" + (serial + 3) + "/name?name=Room3" + session());
        activity.findViewById(R.id.stats_previous_date_button).performClick();
        // Four lines mean three devices plus the outdoor line, so the device list was fetched
        // again when the day changed.
        waitUntil("the day's three devices", () -> chart(activity).getData().getDataSets().size() == 4);
        pick((ComboBox) activity.findViewById(R.id.stats_device_combo), 3);
        assertEquals("Room3", chart(activity).getData().getDataSets().get(1).getLabel());

        // portrait held for 200 ms closes the chart
        turn(0f, 9.81f);
        Thread.sleep(250);
        assertFalse(activity.isFinishing());
        turn(0.1f, 9.81f);
        assertTrue(activity.isFinishing());
    }

    /**
     * Compares the monthly totals with sums computed from the backend's monthly consumption stats
     * for this month.
     */
    @Test
    public void consumptionGroupedByMonthShowsTheStandInsTotals() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumptionStatsActivity.class);
        intent.putExtra(ConsumptionStatsActivity.KEY_HOUSE_ID, mHouseId);
        final ConsumptionStatsActivity activity = Robolectric.buildActivity(ConsumptionStatsActivity.class, intent)
                .setup().get();
        final ViewGroup rows = activity.findViewById(R.id.consumption_stats_daily_chart);
        // by day: a totals row above one row per device
        waitUntil("the day's rows", () -> rows.getChildCount() > 0);
        // By day there is a totals row plus one row for each of the two devices.
        assertEquals(3, rows.getChildCount());

        // Combo position 2 is the monthly grouping; the header becoming visible shows the monthly
        // totals are drawn.
        pick((ComboBox) activity.findViewById(R.id.stats_groupby_combo), 2);
        final View header = activity.findViewById(R.id.consumption_stats_header);
        waitUntil("the month's totals", header::isShown);

        // The range runs from midnight on the 1st of this month to midnight on the 1st of next
        // month, for example 1 Jun 00:00 to 1 Jul 00:00.
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        JsonArray devices = stats("consumptionstats", start, end, "monthly");
        double minutes = 0, energy = 0;
        // Totals add every stat entry of every device.
        for (JsonElement device : devices) {
            for (JsonElement stat : device.getAsJsonObject().getAsJsonArray("consumptionStats")) {
                minutes += stat.getAsJsonObject().get("timeConsumption").getAsDouble();
                energy += stat.getAsJsonObject().get("energyConsumption").getAsDouble();
            }
        }
        assertEquals(2, devices.size());
        // Minutes are turned into milliseconds for formatTime, for example 1.5 minutes gives 90000
        // ms; the long cast drops any fraction of a millisecond.
        assertEquals(ConsumptionHolder.formatTime((long) (minutes * 60000)),
                ((TextView) activity.findViewById(R.id.consumption_stats_total_time)).getText().toString());
        assertEquals(ConsumptionHolder.formatConsumption(energy),
                ((TextView) activity.findViewById(R.id.consumption_stats_total_value)).getText().toString());
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(start.getTime()),
                ((TextView) activity.findViewById(R.id.stats_date_textview)).getText().toString());
        assertTrue(activity.findViewById(R.id.consumption_stats_monthly_chart).isShown());
    }

    /**
     * The hour labels must start at the phone zone's midnight, so the default zone is switched for
     * this test.
     */
    @Test
    public void consumptionByDayLabelsTheHoursFromMidnightOfThePhonesZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // TimeZone.setDefault affects the whole JVM, so the finally block restores the old zone
        // and later tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumptionStatsActivity.class);
            intent.putExtra(ConsumptionStatsActivity.KEY_HOUSE_ID, mHouseId);
            final ConsumptionStatsActivity activity = Robolectric.buildActivity(ConsumptionStatsActivity.class, intent)
                    .setup().get();
            final ViewGroup labels = activity.findViewById(R.id.consumption_stats_daily_chart_header);
            waitUntil("the hours", () -> labels.getChildCount() > 0);
            // Twelve hour labels, the first of them midnight as "12AM".
            assertEquals(12, labels.getChildCount());
            assertEquals("12AM", ((TextView) labels.getChildAt(0)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Monthly view: goes back thirteen months one click at a time, then forward one, and checks
     * that the forward button stays visible on that past month.
     */
    @Test
    public void consumptionOfThisMonthOneYearBackCanStepForward() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumptionStatsActivity.class);
        intent.putExtra(ConsumptionStatsActivity.KEY_HOUSE_ID, mHouseId);
        final ConsumptionStatsActivity activity = Robolectric.buildActivity(ConsumptionStatsActivity.class, intent)
                .setup().get();
        pick((ComboBox) activity.findViewById(R.id.stats_groupby_combo), 2);
        final TextView date = activity.findViewById(R.id.stats_date_textview);
        final SimpleDateFormat month = new SimpleDateFormat("MMMM", Locale.getDefault());
        final Calendar shown = today();
        waitUntil("this month", () -> month.format(shown.getTime()).equals(date.getText().toString()));
        assertFalse(activity.findViewById(R.id.stats_next_date_button).isShown());

        // back 13 months, then forward to this month of last year
        for (int step = 0; step < 14; step++) {
            activity.findViewById(step < 13 ? R.id.stats_previous_date_button : R.id.stats_next_date_button)
                    .performClick();
            shown.add(Calendar.MONTH, step < 13 ? -1 : 1);
            waitUntil("the month", () -> month.format(shown.getTime()).equals(date.getText().toString()));
        }
        assertTrue(activity.findViewById(R.id.stats_next_date_button).isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** A house on the gateway serial with a device of each name, serials following the gateway's. */
    private long registerHouse(long serial, String... devices) throws Exception {
        // The house id comes from data.id of the registration answer.
        long house = call("POST", "house/register?serialNumber=" + serial + session())
                .getAsJsonObject("data").get("id").getAsLong();
        // Device i gets serial gateway plus i plus 1 and is then renamed. For gateway serial S,
        // Room1 is S+1 and Room2 is S+2, which is the numbering mDevices and later additions rely
        // on.
        for (int i = 0; i < devices.length; i++) {
            call("POST", "device/register?house=" + house + "&serialNumber=" + (serial + i + 1) + session());
            call("PUT", "device/" + (serial + i + 1) + "/name?name=" + devices[i] + session());
        }
        return house;
    }

    /**
     * Returns the first orientation dialog among the activity's fragments, or null if none is
     * showing.
     */
    private static StatsDeviceOrientationDialog orientationDialog(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatsDeviceOrientationDialog) {
                return (StatsDeviceOrientationDialog) fragment;
            }
        }
        return null;
    }

    /** Gravity along the phone's x and y axes, as the accelerometer reports it. */
    private void turn(float x, float y) {
        // Gravity is put only on x and y with z at 0, and each event is stamped with nanoTime.
        mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(mAccelerometer)
                .setValues(new float[]{x, y, 0f})
                .setTimestamp(System.nanoTime())
                .build());
    }

    private static LineChart chart(TempStatsActivity activity) {
        return activity.findViewById(R.id.temp_stats_chart);
    }

    /**
     * Polls until the chart has data, then returns that LineData object; the day-change wait
     * compares against it by reference.
     */
    private static LineData chartData(final TempStatsActivity activity) throws Exception {
        waitUntil("the chart", () -> chart(activity).getData() != null);
        return chart(activity).getData();
    }

    /** The line holds the first device's non-zero hourly values of the day, at their hour. */
    private void assertHourlyValues(ILineDataSet line, Calendar day, String key) throws Exception {
        // The range ends at the day plus one day minus 1 ms, so 00:00:00.000 becomes 23:59:59.999
        // of the same day; formatted to seconds this is 23:59:59, which leaves out the next day's
        // midnight hour.
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        // Only the first device's stats are read, which is why only a first-device line or its
        // outdoor line can be checked with this helper.
        JsonArray values = stats("weatherstats", day, end, "hourly").get(0).getAsJsonObject()
                .getAsJsonArray("weatherStats");
        int entry = 0;
        for (JsonElement value : values) {
            float expected = value.getAsJsonObject().get(key).getAsFloat();
            // Zero values have no entry in the line, so entry advances only for non-zero hours and
            // is matched against the line's own indices.
            if (expected != 0) {
                assertEquals(expected, line.getEntryForIndex(entry).getVal(), 0.001f);
                // Reads characters 11 and 12, which hold the hour when time is laid out as
                // yyyy-MM-dd'T'HH, for example 14 from a value containing T14:00:00. The entry's x
                // index must equal that hour.
                int hour = Integer.parseInt(value.getAsJsonObject().get("time").getAsString().substring(11, 13));
                assertEquals(hour, line.getEntryForIndex(entry).getXIndex());
                entry++;
            }
        }
        // Equal counts also rule out extra entries beyond the expected ones.
        assertEquals(entry, line.getEntryCount());
    }

    /**
     * Midnight of today in the default time zone, the start that the day and month ranges are
     * built from.
     */
    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private JsonArray stats(String kind, Calendar start, Calendar end, String groupBy) throws Exception {
        // Dates are sent as local times without a zone and are URL-encoded, because the formatted
        // value contains colons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        return call("GET", "house/" + mHouseId + "/" + kind
                + "?startDate=" + URLEncoder.encode(format.format(start.getTime()), "UTF-8")
                + "&endDate=" + URLEncoder.encode(format.format(end.getTime()), "UTF-8")
                + "&groupBy=" + groupBy + session()).getAsJsonArray("datas");
    }

    private String session() {
        // The leading ampersand assumes the path already has a query string.
        return "&session=" + mSession;
    }

    /** A plain HTTP call to the stand-in; fails unless it answers result 200. */
    private static JsonObject call(String method, String path) throws Exception {
        JsonObject answer = backendCall(method, path);
        // The path is the failure message, so a failing call names the request that failed.
        assertEquals(path, 200, answer.get("result").getAsInt());
        return answer;
    }
}

package com.evmeza.cool.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.auth.language.LanguageFragment;
import com.evmeza.cool.ui.budget.BudgetFragment;
import com.evmeza.cool.ui.device.devices.DevicesFragment;
import com.evmeza.cool.ui.home.HomeFragment;
import com.evmeza.cool.ui.registration.gateway.GatewayRegistrationActivity;
import com.evmeza.cool.ui.registration.house.HouseEditionActivity;
import com.evmeza.cool.ui.stats.StatsFragment;
import com.evmeza.cool.ui.weather.WeatherActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the main screen, from the launcher against the backend stand-in: home with the user's
 * houses, a house's detail, the weather forecast, the drawer, log out, a stored session, the
 * budget message and home's hand-offs to the other sections.
 */
public class MainScreenTest extends AppTestCase {

    private static final String PASSWORD = "secret1";

    /** The user has let the app use the location, which home asks for its geofences. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Log in on the app's screens, see both houses, open a detail, then the forecast. */
    @Test
    public void loginListsHousesOpensDetailAndForecast() throws Exception {
        String email = newUser();
        String session = session(email);
        long beach = house(session, "Beach house", "Valencia", "&latitude=39.47&longitude=-0.37&geolocation=on&radioGeolocation=2");
        house(session, "Flat", "Madrid", "");
        // The phone's clock reads today, as the stand-in's does (the forecast marks today's row).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitFor("the languages", () -> auth.findViewById(R.id.fragment_language_combobox) != null
                && ((ComboBox) auth.findViewById(R.id.fragment_language_combobox)).getSelectedItem() != null);
        auth.findViewById(R.id.fragment_language_start_button).performClick();
        waitFor("the login screen", () -> auth.findViewById(R.id.fragment_login_finish_button) != null);
        ((EditText) auth.findViewById(R.id.fragment_login_user_edittext)).setText(email);
        ((EditText) auth.findViewById(R.id.fragment_login_pwd_edittext)).setText(PASSWORD);
        auth.findViewById(R.id.fragment_login_finish_button).performClick();

        final MainActivity main = start(auth, MainActivity.class);
        final ViewPager pager = houses(main, 2);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Beach house", "Valencia", "Flat", "Madrid")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home_house_weather_container).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.fragment_home_house_weather_textview)).getText().length() > 0);
        // The house with geolocation on gets its geofence.
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent fence = PendingIntent.getBroadcast(app, (int) beach,
                new Intent("com.evmeza.cool.geofencing.GEOFENCE").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(fence);

        // A tap on the first house opens its detail.
        pager.findViewWithTag(0).performClick();
        final View detail = main.findViewById(R.id.fragment_home_house_detail);
        waitFor("the house detail", () -> detail.getVisibility() == View.VISIBLE);
        assertEquals("Geolocation within 2 km",
                ((TextView) main.findViewById(R.id.fragment_home_house_geolocation_textview)).getText().toString());
        assertTrue(texts(detail).contains("Living"));

        // The weather of the house opens its forecast, one row a day.
        main.findViewById(R.id.fragment_home_house_weather_container).performClick();
        final WeatherActivity weather = start(main, WeatherActivity.class);
        final RecyclerView forecast = weather.findViewById(R.id.fragment_weather_recycler_view);
        waitFor("the forecast", () -> forecast.getAdapter() != null && forecast.getChildCount() > 0
                && texts(weather).contains("Valencia forecast"));
        Set<String> days = new HashSet<>();
        for (int i = 0; i < forecast.getChildCount(); i++) {
            days.add(((TextView) forecast.getChildAt(i).findViewById(R.id.view_forecast_day_textview)).getText().toString());
        }
        assertEquals(7, days.size());
        assertTrue(days.contains("Today"));
        weather.findViewById(R.id.fragment_weather_close_view).performClick();
        assertTrue(weather.isFinishing());
    }

    /** A stored session opens home at start; the drawer lists its items; log out returns to the language screen. */
    @Test
    public void storedSessionOpensHomeAndLogoutReturnsToLanguage() throws Throwable {
        String email = newUser();
        house(session(email), "Cabin", "Jaca", "");
        BusinessRepository repository = EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getBusinessRepository();
        repository.doLogin(email, PASSWORD);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        final MainActivity main = start(auth, MainActivity.class);
        houses(main, 1);

        final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.activity_main_menu_button).performClick();
        final RecyclerView menu = main.findViewById(R.id.navigation_list);
        waitFor("the drawer", () -> drawn(main) && drawer.isDrawerOpen(Gravity.START));
        waitFor("the drawer items", () -> menu.getChildCount() == 3);
        assertTrue(texts(menu).containsAll(Arrays.asList("My profile", "Invite users", "Help")));
        main.findViewById(R.id.navigation_close_button).performClick();
        waitFor("the drawer closed", () -> drawn(main) && !drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.activity_main_menu_button).performClick();
        waitFor("the drawer again", () -> drawn(main) && drawer.isDrawerOpen(Gravity.START));

        main.findViewById(R.id.fragment_navigation_logout_button).performClick();
        AuthActivity next = start(main, AuthActivity.class);
        assertTrue(main.isFinishing());
        assertNull(repository.getUserProfile());
        waitFor("the language screen", () -> next.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_content_frame) instanceof LanguageFragment);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    /** Home shows the budget message once, and hands off to the sections and screens of the other areas. */
    @Test
    public void homeShowsBudgetMessageAndHandsOff() throws Throwable {
        String email = newUser();
        String session = session(email);
        long id = house(session, "Farm", "Lugo", "");
        http("PUT", "house/" + id + "/costConfig?invoiceType=monthly&invoiceDay=1&rateType=without-discrimination&session=" + session);
        http("POST", "house/rate?house=" + id + "&periods=1&cost=0.15-&startHour=0-&startMinute=0-&stopHour=23-&stopMinute=59-&session=" + session);
        http("PUT", "house/" + id + "/cost?goalCost=100&session=" + session);
        EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getBusinessRepository().doLogin(email, PASSWORD);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = houses(main, 1);
        final String message = main.getString(R.string.MY_BUDGET_STATUS_1);
        waitFor("the budget message", () -> texts(main).contains(message));
        // Kept per house, so that the same message is not shown again.
        assertEquals(1, main.getSharedPreferences("com.evmeza.cool.app.PREFERENCES", Context.MODE_PRIVATE)
                .getInt("preferences.message.of.installation." + id, -1));

        // The temperature section shows first; a tap on the message opens the budget, the stats tab the stats.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
        assertTrue(section(home) instanceof DevicesFragment);
        ((View) main.findViewById(R.id.counter).getParent()).performClick();
        assertTrue(section(home) instanceof BudgetFragment);
        waitFor("the budget", () -> main.findViewById(R.id.mybudget_container).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment_home_stats_radio).performClick();
        assertTrue(section(home) instanceof StatsFragment);

        // The add page starts the house registration; a house tapped twice opens its edition.
        pager.setCurrentItem(1);
        ((View) pager.findViewById(R.id.house_new_house_textview).getParent()).performClick();
        assertEquals(GatewayRegistrationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(0);
        pager.findViewWithTag(0).performClick();
        final View detail = main.findViewById(R.id.fragment_home_house_detail);
        waitFor("the house detail", () -> detail.getVisibility() == View.VISIBLE);
        pager.findViewWithTag(0).performClick();
        Intent edition = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseEditionActivity.class.getName(), edition.getComponent().getClassName());
        // Back from the edition, home loads again.
        shadowOf(main).receiveResult(edition, Activity.RESULT_OK, null);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment reloaded = main.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
        assertTrue(reloaded instanceof HomeFragment && reloaded != home);
    }

    /** Waits as waitUntil does, letting the main looper's clock run so that animations and layout passes happen. */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Draws the screen, as the phone does on each frame: the drawer's slide moves on when it is drawn. */
    private static boolean drawn(Activity activity) {
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static Fragment section(HomeFragment home) throws Exception {
        home.getChildFragmentManager().executePendingTransactions();
        return home.getChildFragmentManager().findFragmentById(R.id.fragment_home_frame_container);
    }

    /** Waits until home shows the given number of houses and its add page. */
    private static ViewPager houses(Activity main, int count) throws Exception {
        final ViewPager pager = main.findViewById(R.id.fragment_home_house_viewpager);
        waitFor("the houses", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == count + 1);
        return pager;
    }

    /** The activity that from started, created and shown. */
    private static <T extends Activity> T start(Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(started[0].toString(), type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    // Setup through the stand-in's REST API.

    private static String newUser() throws Exception {
        String email = "u" + System.nanoTime() + "@test.example";
        http("POST", "user?email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + PASSWORD + "&name=Ana&language=en");
        return email;
    }

    private static String session(String email) throws Exception {
        return http("POST", "user/login?email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + PASSWORD)
                .getAsJsonObject("data").get("sessionToken").getAsString();
    }

    /**
     * A house with one device whose remote is learnt (home sends a house without devices to the
     * device registration, and a device not learnt to its test).
     */
    private static long house(String session, String name, String city, String more) throws Exception {
        long id = http("POST", "house/register?serialNumber=" + serial() + "&session=" + session)
                .getAsJsonObject("data").get("id").getAsLong();
        http("PUT", "house/" + id + "?name=" + URLEncoder.encode(name, "UTF-8") + "&city=" + city + more + "&session=" + session);
        long device = serial();
        http("POST", "device/register?house=" + id + "&serialNumber=" + device + "&session=" + session);
        for (String call : new String[]{"name?name=Living", "splittype?splitType=3", "config/up", "config/down", "config/off"}) {
            http("PUT", "device/" + device + "/" + call + (call.contains("?") ? "&" : "?") + "session=" + session);
        }
        return id;
    }

    private static long serial() {
        return System.nanoTime() % 1000000000L;
    }

    private static JsonObject http(String method, String pathAndQuery) throws Exception {
        JsonObject answer = backendCall(method, pathAndQuery);
        assertEquals(answer.toString(), 200, answer.get("result").getAsInt());
        return answer;
    }
}

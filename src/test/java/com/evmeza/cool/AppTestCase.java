package com.evmeza.cool;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.evmeza.cool.ui.socket.SocketDeviceService;
import com.evmeza.cool.ui.widget.ComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backendstub.BackendStub;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs in Robolectric from its manifest against the backend
 * stand-in, started once on this machine's loopback at the ports the resource settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final long TIMEOUT_MS = 20000;
    private static final String BACKEND_URL = "http://localhost:18080/";

    protected static BackendStub backend;

    private ServiceController<SocketDeviceService> socketService;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            try {
                backend = BackendStub.start(18080, 18081);
            } catch (BindException alreadyRunning) {
                // started by an earlier test class in another class loader of this JVM
            }
        }
    }

    /**
     * Plays the phone's part for bound services, which Robolectric does not create: the app's
     * socket service is created once and handed to every activity that binds it.
     */
    @Before
    public void createSocketService() {
        Application app = RuntimeEnvironment.getApplication();
        socketService = Robolectric.buildService(SocketDeviceService.class).create();
        IBinder binder = socketService.get().onBind(new Intent(app, SocketDeviceService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketDeviceService.class), binder);
    }

    @After
    public void destroySocketService() {
        socketService.destroy();
    }

    /**
     * Runs the main looper, where the app's jobs hand back their results, until the condition
     * holds; fails after a while.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        while (true) {
            mainLooper.idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** One plain REST call to the backend stand-in, for a test's own setup and checks: its JSON answer. */
    public static JsonObject backendCall(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND_URL + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Connection", "close");
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Registers a user on the backend stand-in and logs in there: the session token. */
    public static String signUpOnBackend(String email, String password) throws Exception {
        backendCall("POST", "user?email=" + email + "&password=" + password + "&name=Ann&language=en");
        return backendCall("POST", "user/login?email=" + email + "&password=" + password)
                .getAsJsonObject("data").get("sessionToken").getAsString();
    }

    /** Picks the item at position of a combo box: a tap, through its parent, opens its drop-down list, where the item is tapped. */
    public static void pick(ComboBox combo, int position) {
        ViewGroup parent = (ViewGroup) combo.getParent();
        float x = combo.getLeft() + combo.getWidth() / 2f - parent.getScrollX();
        float y = combo.getTop() + combo.getHeight() / 2f - parent.getScrollY();
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        ListPopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertTrue("the drop-down list shown", list != null && list.isShowing());
        list.performItemClick(position);
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

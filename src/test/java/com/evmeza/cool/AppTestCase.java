package com.evmeza.cool;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeza.cool.ui.widget.ComboBox;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backendstub.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs in Robolectric from its manifest against the backend
 * stand-in, started once on this machine's loopback at the ports the resource settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final long TIMEOUT_MS = 20000;

    protected static BackendStub backend;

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

    /** Picks the item at position of a combo box, as its drop-down list does when tapped. */
    public static void pick(ComboBox combo, int position) {
        combo.setSelectedItem(combo.getAdapter().getItem(position));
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

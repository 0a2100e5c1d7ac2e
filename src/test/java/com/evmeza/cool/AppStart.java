package com.evmeza.cool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evmeza.cool.ui.auth.AuthActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a phone would, from its launcher activity, against the backend stand-in:
 * prints the texts the first screen shows and saves a picture of it. Run with the README's start
 * command; it is not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    private static final String SCREENSHOT = "target/app-start.png";

    @Test
    public void start() throws Exception {
        final AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitUntil("the first screen", () -> texts(activity).size() > 1);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENSHOT);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

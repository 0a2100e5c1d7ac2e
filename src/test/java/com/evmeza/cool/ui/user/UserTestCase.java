package com.evmeza.cool.ui.user;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.robolectric.Shadows.shadowOf;

/** Setup steps of the profile and invitation tests, done by plain calls to the backend stand-in. */
public abstract class UserTestCase extends AppTestCase {

    protected static final String PASSWORD = "secret1";

    protected static String newEmail() {
        return "u" + System.nanoTime() + "@test.example";
    }

    /** One REST call to the stand-in; query holds name/value pairs. */
    protected static JsonObject call(String method, String path, String... query) throws Exception {
        StringBuilder url = new StringBuilder(path).append('?');
        for (int i = 0; i < query.length; i += 2) {
            url.append(query[i]).append('=').append(URLEncoder.encode(query[i + 1], "UTF-8")).append('&');
        }
        return backendCall(method, url.toString());
    }

    protected static void register(String email, String name) throws Exception {
        call("POST", "user", "email", email, "password", PASSWORD, "name", name, "language", "en");
    }

    /** The profile the stand-in answers to a login: what it holds for the user. */
    protected static JsonObject serverLogin(String email, String password) throws Exception {
        return call("POST", "user/login", "email", email, "password", password);
    }

    /** Logs in through the app's repository, which stores the session as the login screen does. */
    protected static BusinessRepository logIn(String email) throws Throwable {
        repository().doLogin(email, PASSWORD);
        return repository();
    }

    protected static BusinessRepository repository() {
        return EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getBusinessRepository();
    }

    /** A house of the stored user's, with the given name; returns its id. */
    protected static long registerHouse(BusinessRepository repository, String name) throws Exception {
        String session = repository.getUserProfile().getSessionToken();
        long id = call("POST", "house/register", "serialNumber", String.valueOf(System.nanoTime() % 1000000000L),
                "session", session).getAsJsonObject("data").get("id").getAsLong();
        call("PUT", "house/" + id, "name", name, "session", session);
        return id;
    }

    /** Clicks a view, then lets the main looper run what the click posted (ButterKnife allows one click per pass). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest alert, or null while none shows. */
    protected static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}

/*
 * Drives the sign-in screens of AuthActivity in Robolectric against the shared backend. Most tests
 * start the launcher, step from the language screen to the login form through startLogin, then
 * type into fields, tap buttons and poll with waitUntil until the expected fragment, alert or
 * started activity appears. Fragments are read from the navigation content frame, alerts from the
 * latest shown dialog, and started activities from the activity's shadow. Users are registered
 * either through the app's form or directly over HTTP, each with a fresh email, and the app's
 * repository is read to check what was stored.
 */
package com.evmeza.cool.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepositoryImpl;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.auth.forgot.ForgotPwdFragment;
import com.evmeza.cool.ui.auth.language.LanguageFragment;
import com.evmeza.cool.ui.auth.login.LoginFragment;
import com.evmeza.cool.ui.auth.register.RegisterFragment;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.core.api.EvmezaApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** From the language screen to log in, register, privacy link, forgot password and session expiry. */
public class SignInTest extends AppTestCase {

    /**
     * Password for the users these tests register, typed into forms and sent over HTTP alike.
     */
    private static final String PWD = "secret1";

    private BusinessRepository repository;

    @Before
    public void noStoredSession() {
        // Taken from the app's own component, so it is the same repository the screens write the
        // logged-in profile to, and the tests can check it.
        repository = EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getBusinessRepository();
        // Drops any profile an earlier test stored; with one stored, the launcher goes on to
        // MainActivity instead of the language screen, as the expired-session test relies on.
        repository.expireUserProfile();
    }

    @Test
    public void startOpensLoginAndTabsSwitchBetweenLoginAndRegister() throws Exception {
        AuthActivity activity = startLogin();
        // The login/register tab strip shows on the login form; the forgot-password test checks it
        // turns invisible there.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_login_tab).getVisibility());

        // The waits run the main looper until the fragment in the content frame has changed,
        // rather than checking right after the tap.
        activity.findViewById(R.id.fragment_login_register_button).performClick();
        waitUntil("the register form", () -> current(activity) instanceof RegisterFragment);
        activity.findViewById(R.id.fragment_login_login_button).performClick();
        waitUntil("the login form", () -> current(activity) instanceof LoginFragment);
    }

    @Test
    public void registeredUserLogsInAndMainScreenStarts() throws Exception {
        // A new email, so the user does not exist yet on the backend, which stays up across tests.
        String email = uniqueEmail();
        AuthActivity activity = startLogin();
        activity.findViewById(R.id.fragment_login_register_button).performClick();
        waitUntil("the register form", () -> current(activity) instanceof RegisterFragment);
        type(activity, R.id.fragment_register_email_edittext, email);
        type(activity, R.id.fragment_register_pwd_edittext, PWD);
        type(activity, R.id.fragment_register_pwd_bis_edittext, PWD);
        type(activity, R.id.fragment_register_name_edittext, "Ann");
        activity.findViewById(R.id.fragment_register_next_button).performClick();
        // Registration shows a success alert and then returns to the login form by itself, without
        // a tap from the test.
        waitUntil("the register success alert", () -> alertShows(activity, R.string.register_success_text));
        waitUntil("back on the login form", () -> current(activity) instanceof LoginFragment);

        logIn(activity, email, PWD);
        // Success is seen as the next activity the auth screen starts; peek leaves it queued so
        // getNextStartedActivity can read it below.
        waitUntil("the main screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        EvmezaUserProfileData profile = repository.getUserProfile();
        assertEquals(email, profile.getEmail());
        assertEquals("Ann", profile.getName());
        assertNotNull(profile.getSessionToken());
        // The auth screen finishes after starting the main screen, and the stored profile carries
        // the registered email, name and a session token.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerWithPasswordsThatDifferShowsError() throws Exception {
        AuthActivity activity = startLogin();
        activity.findViewById(R.id.fragment_login_register_button).performClick();
        waitUntil("the register form", () -> current(activity) instanceof RegisterFragment);
        type(activity, R.id.fragment_register_email_edittext, uniqueEmail());
        // Passwords differing only in the last character; the form must stay on RegisterFragment
        // with its own error alert.
        type(activity, R.id.fragment_register_pwd_edittext, "abc123");
        type(activity, R.id.fragment_register_pwd_bis_edittext, "abc124");
        type(activity, R.id.fragment_register_name_edittext, "Ann");
        activity.findViewById(R.id.fragment_register_next_button).performClick();
        waitUntil("the passwords error", () -> alertShows(activity, R.string.register_pwd_bis_error));
        assertTrue(current(activity) instanceof RegisterFragment);
    }

    @Test
    public void wrongPasswordShowsLoginError() throws Exception {
        String email = uniqueEmail();
        // The user is made over HTTP so that only the login form is under test here.
        registerByHttp(email);
        AuthActivity activity = startLogin();
        logIn(activity, email, PWD + "x");
        waitUntil("the wrong password alert", () -> alertShows(activity, R.string.login_pwd_error));
        // A refused login stores nothing and starts nothing, leaving the repository as empty as
        // the @Before step left it.
        assertNull(repository.getUserProfile());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensViewIntent() throws Exception {
        AuthActivity activity = startLogin();
        activity.findViewById(R.id.fragment_login_register_button).performClick();
        waitUntil("the register form", () -> current(activity) instanceof RegisterFragment);
        // The privacy link is expected to start a view intent for an https address rather than
        // open a screen of the app.
        activity.findViewById(R.id.privacy_policy).performClick();
        waitUntil("the browser started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https", started.getData().getScheme());
    }

    @Test
    public void forgotPasswordChecksEmailThenSendsAndReturnsToLogin() throws Exception {
        String email = uniqueEmail();
        registerByHttp(email);
        AuthActivity activity = startLogin();
        activity.findViewById(R.id.fragment_login_forgot_pwd_button).performClick();
        waitUntil("the forgot password form", () -> current(activity) instanceof ForgotPwdFragment);
        // Forgot password hides the tab strip as INVISIBLE, keeping its space; going back to login
        // shows it again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fragment_login_tab).getVisibility());

        // abc is not an email, so the form must refuse it and stay open.
        type(activity, R.id.fragment_forgot_pwd_email_edittext, "abc");
        activity.findViewById(R.id.fragment_forgot_pwd_send_button).performClick();
        waitUntil("the invalid email alert", () -> alertShows(activity, R.string.forgot_pwd_invalid_email_error));
        assertTrue(current(activity) instanceof ForgotPwdFragment);

        // With a registered email the form sends and returns to the login form.
        type(activity, R.id.fragment_forgot_pwd_email_edittext, email);
        activity.findViewById(R.id.fragment_forgot_pwd_send_button).performClick();
        waitUntil("back on the login form", () -> current(activity) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_login_tab).getVisibility());
    }

    @Test
    public void expiredSessionReturnsToLanguageScreenWithAlert() throws Exception {
        EvmezaUserProfileData profile = new EvmezaUserProfileData();
        profile.setEmail(uniqueEmail());
        profile.setSessionToken("bogus-session");
        // A profile with a token from no login is saved through the persistence repository, so the
        // app acts as logged in while the backend knows no such session.
        EvmezaApp.get(RuntimeEnvironment.getApplication()).component().getPersistenceBusinessRepository().saveLogin(profile);

        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitUntil("the main screen started", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The launcher sees the stored login and starts MainActivity; that intent is then built
        // into a real activity, since Robolectric only records started activities.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
        // MainActivity's backend call is refused for the unknown session, and the app answers by
        // starting AuthActivity again.
        waitUntil("the server's -108 answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent expired = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), expired.getComponent().getClassName());
        // Started with CLEAR_SESION_PARAM, AuthActivity is expected to show the expired alert on
        // the language screen, with the stored profile gone and the activity left open.
        assertTrue(expired.hasExtra(AuthActivity.CLEAR_SESION_PARAM));

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, expired).setup().get();
        waitUntil("the expired alert", () -> alertShows(auth, R.string.auth_expired_alert_text));
        assertTrue(current(auth) instanceof LanguageFragment);
        assertNull(repository.getUserProfile());
        assertFalse(auth.isFinishing());
    }

    /** The server's unexpected error shows the generic alert once, and still reaches the screen's own handling. */
    @Test
    public void unexpectedErrorShowsOneAlertAndReachesTheScreensHandling() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag the test can read.
        final boolean[] handled = {false};
        // The callback is called directly with the unexpected-error code, so no backend call is
        // involved.
        new BaseInteractorCallback<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                handled[0] = true;
                return false;
            }
        }.onError(BaseInteractorCallback.UNEXPECTED_BUSSINESS_ERROR);
        waitUntil("the alert", () -> alertShows(activity, R.string.generic_error));
        // Counts every dialog still showing, so a duplicated alert would make the count 2.
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(handled[0]);
    }

    /** A refusal that a server sends with an error status still hands its own code on. */
    @Test
    public void refusalSentWithAnErrorStatusKeepsTheServersCode() throws Throwable {
        // Port 0 lets the system pick a free loopback port, read back from the server's address
        // for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // HTTP status 400 with a body whose own error field is -1; the login must surface -1,
            // not the HTTP status.
            byte[] body = "{\"result\":400,\"error\":-1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // A Retrofit client of the app's API interface aimed at this server, passed straight
            // into the repository so the app's configured backend is not used.
            EvmezaApi api = new Retrofit.Builder().baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(GsonConverterFactory.create()).build().create(EvmezaApi.class);
            new ApiBusinessRepositoryImpl(RuntimeEnvironment.getApplication(), api, null).doLogin(uniqueEmail(), PWD);
            // fail throws an AssertionError, which the catch below does not take, so a login that
            // returns normally fails the test.
            fail("the refusal passed as a login");
        } catch (BussinessException refusal) {
            assertEquals(-1, refusal.errorCode);
        } finally {
            // Stopped in finally with no delay, so the server is released whether the call threw
            // or not.
            server.stop(0);
        }
    }

    /** Starts the app from the launcher and taps "start" on the language screen. */
    private AuthActivity startLogin() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ComboBox combo = activity.findViewById(R.id.fragment_language_combobox);
        // The language list loads asynchronously; start is tapped only once an item is selected.
        waitUntil("a language selected", () -> combo.getSelectedItem() != null);
        activity.findViewById(R.id.fragment_language_start_button).performClick();
        waitUntil("the login form", () -> current(activity) instanceof LoginFragment);
        return activity;
    }

    /**
     * Types both fields and taps finish without waiting; callers wait for the outcome they expect.
     */
    private void logIn(AuthActivity activity, String email, String pwd) {
        type(activity, R.id.fragment_login_user_edittext, email);
        type(activity, R.id.fragment_login_pwd_edittext, pwd);
        activity.findViewById(R.id.fragment_login_finish_button).performClick();
    }

    /**
     * The fragment currently in the activity's navigation content frame, or null while none is
     * there.
     */
    private static Fragment current(AuthActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(AuthActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * True only when the latest dialog is showing and its message view reads the given string
     * resource; older dialogs are not looked at. Polled through waitUntil, so false just means try
     * again.
     */
    private static boolean alertShows(AuthActivity activity, int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        TextView text = dialog.findViewById(android.R.id.message);
        return text != null && activity.getString(message).equals(text.getText().toString());
    }

    private static String uniqueEmail() {
        // nanoTime differs between calls in one run, giving each test its own address.
        return "u" + System.nanoTime() + "@test.example";
    }

    /** Setup step outside the job under test: a user the stand-in knows. */
    private static void registerByHttp(String email) throws Exception {
        // The email is URL-encoded because it goes into the query; the answer must report result
        // 200.
        JsonObject answer = backendCall("POST", "user?email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + PWD + "&name=Ann&language=en");
        assertEquals(200, answer.get("result").getAsInt());
    }
}

/*
 * Robolectric tests that drive the profile screen. Each registers a fresh user named Ann with the
 * backend through the UserTestCase helpers, logs in through the app repository, opens
 * UserProfileActivity and waits until the name field shows Ann before acting. Edits are made by
 * setting field texts and clicking views, and click idles the main looper so that work posted by
 * the click runs. Results are checked in the repository's stored profile and also in what the
 * backend answers on a fresh login. Results that arrive later are awaited with waitUntil on a
 * condition rather than asserted at once.
 */
package com.evmeza.cool.ui.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.ui.dialogs.DatePickerFragment;
import com.evmeza.cool.ui.user.profile.UserProfileActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The profile screen loads the stored profile, saves edits, passwords, language and birth date. */
public class UserProfileTest extends UserTestCase {

    /**
     * Registers and logs in before the activity is built, so the screen has a stored profile to
     * load; setup() takes the activity through its start-up lifecycle, and the wait holds until
     * the name field shows Ann.
     */
    private ActivityController<UserProfileActivity> openProfile(String email) throws Throwable {
        register(email, "Ann");
        logIn(email);
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class).setup();
        waitUntil("the stored profile", () -> shows(controller.get(), "Ann"));
        return controller;
    }

    /**
     * False while the name field is missing or holds other text; the tests use it to tell that the
     * profile has loaded into a given activity instance.
     */
    private static boolean shows(UserProfileActivity activity, String name) {
        EditText field = activity.findViewById(R.id.fragment_user_profile_name_edittext);
        return field != null && name.equals(field.getText().toString());
    }

    @Test
    public void changedNameUnitsAndCurrencyAreStoredAndSent() throws Throwable {
        String email = newEmail();
        final UserProfileActivity activity = openProfile(email).get();
        ComboBox currencies = activity.findViewById(R.id.fragment_user_profile_currencies_combobox);
        // A new user is offered three currencies, and Euro is shown.
        assertEquals(3, currencies.getAdapter().getCount());
        assertEquals("\u20ac Euro", currencies.getText().toString());

        ((EditText) activity.findViewById(R.id.fragment_user_profile_name_edittext)).setText("Bob");
        // The units are chosen by clicks on the miles radio group and the Fahrenheit radio; both
        // are checked below as the stored value 2.
        click(activity.findViewById(R.id.fragment_user_profile_miles_radiogroup));
        click(activity.findViewById(R.id.fragment_user_profile_fahrenheit_radio));
        pick(currencies, 1);
        click(activity.findViewById(R.id.fragment_user_profile_save_button));
        // Saving finishes the activity, so isFinishing marks the point where the save is done and
        // the repository can be read.
        waitUntil("the screen closed once saved", activity::isFinishing);

        EvmezaUserProfileData stored = repository().getUserProfile();
        assertEquals("Bob", stored.getName());
        // Miles is stored as distance 2, while the server answer below carries the distance as the
        // text "miles".
        assertEquals(2, stored.getDistance());
        assertEquals(2, stored.getTemperature());
        assertEquals(1, stored.getCurrency().getId());
        // A new backend login returns what the backend holds for the user under "data", which
        // shows the edit was sent and not only stored locally.
        JsonObject sent = serverLogin(email, PASSWORD).getAsJsonObject("data");
        assertEquals("Bob", sent.get("name").getAsString());
        assertEquals("miles", sent.get("distance").getAsString());
        assertEquals(1, sent.getAsJsonObject("currency").get("id").getAsInt());
    }

    @Test
    public void changePasswordPanelChecksTheRepeatAndSendsTheNewPassword() throws Throwable {
        String email = newEmail();
        final UserProfileActivity activity = openProfile(email).get();
        View panel = activity.findViewById(R.id.fragment_user_profile_password_container);
        // The password panel starts hidden, and the change-password button shows it.
        assertEquals(View.GONE, panel.getVisibility());
        click(activity.findViewById(R.id.fragment_user_profile_change_pwd_button));
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditText oldPwd = activity.findViewById(R.id.fragment_user_profile_oldpwd_editext);
        EditText newPwd = activity.findViewById(R.id.fragment_user_profile_newpwd_editext);
        EditText newPwdBis = activity.findViewById(R.id.fragment_user_profile_newpwd_bis_editext);
        oldPwd.setText(PASSWORD);
        newPwd.setText("abc123");
        // The repeat differs from the new password by one character, so saving must stop with the
        // repeat-error alert and clear both new-password fields.
        newPwdBis.setText("abc124");
        click(activity.findViewById(R.id.fragment_user_profile_save_button));
        final String repeatError = activity.getString(R.string.user_profile_pwd_bis_error);
        waitUntil("the repeat error", () -> repeatError.equals(alertMessage()));
        assertEquals("", newPwd.getText().toString());
        assertEquals("", newPwdBis.getText().toString());

        // the server refuses a wrong current password
        oldPwd.setText("wrong1");
        newPwd.setText("abc123");
        newPwdBis.setText("abc123");
        click(activity.findViewById(R.id.fragment_user_profile_save_button));
        final String oldError = activity.getString(R.string.user_profile_old_pwd_error);
        waitUntil("the current password error", () -> oldError.equals(alertMessage()));
        // After the server refuses the current password, only that field is cleared; the new
        // passwords stay, so the next save only has to retype the current one.
        assertEquals("", oldPwd.getText().toString());

        oldPwd.setText(PASSWORD);
        click(activity.findViewById(R.id.fragment_user_profile_save_button));
        waitUntil("the screen closed once saved", activity::isFinishing);
        // A login result of 200 with the new password shows that the change reached the server.
        assertEquals(200, serverLogin(email, "abc123").get("result").getAsInt());
    }

    @Test
    public void pickedBirthDateIsShownAndSaved() throws Throwable {
        String email = newEmail();
        ActivityController<UserProfileActivity> controller = openProfile(email);
        // The first pick, 2 June 1985, is only checked as shown text; it is never saved.
        click(controller.get().findViewById(R.id.fragment_user_profile_date_of_birth_text_view));
        pickBirthDate(controller.get(), 1985, Calendar.JUNE, 2);

        // a date picked after the phone turned with the picker open
        click(controller.get().findViewById(R.id.fragment_user_profile_date_of_birth_text_view));
        // The picker fragment must exist before recreate(), so the activity is rebuilt with the
        // dialog open; afterwards controller.get() gives the new instance.
        waitUntil("the date picker", () -> controller.get().getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        controller.recreate();
        final UserProfileActivity activity = controller.get();
        // The new instance loads the profile again, and it still shows Ann because nothing was
        // saved yet.
        waitUntil("the profile shown again", () -> shows(activity, "Ann"));
        pickBirthDate(activity, 1990, Calendar.MAY, 17);
        click(activity.findViewById(R.id.fragment_user_profile_save_button));
        waitUntil("the screen closed once saved", activity::isFinishing);

        // The stored value is read as milliseconds and split in the default time zone, the same
        // zone Calendar used when the date was picked.
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(repository().getUserProfile().getDateOfBirth());
        assertEquals(1990, stored.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, stored.get(Calendar.MONTH));
        assertEquals(17, stored.get(Calendar.DAY_OF_MONTH));
    }

    /** Picks the date in the open date picker and waits for the profile to show it. */
    private static void pickBirthDate(final UserProfileActivity activity, int year, int month, int dayOfMonth) throws Exception {
        final TextView birthDate = activity.findViewById(R.id.fragment_user_profile_date_of_birth_text_view);
        waitUntil("the date picker", () -> activity.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // Setting the date and then clicking the positive button acts as a user's pick.
        dialog.updateDate(year, month, dayOfMonth);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Calendar day = Calendar.getInstance();
        // clear() drops the time of day and all other fields, so only the picked day is formatted;
        // in a US English locale, 17 May 1990 is expected as "May 17, 1990".
        day.clear();
        day.set(year, month, dayOfMonth);
        final String shown = DateFormat.getDateInstance(DateFormat.LONG).format(day.getTime());
        waitUntil("the picked date shown", () -> shown.equals(birthDate.getText().toString()));
    }

    @Test
    public void languagePickedInTheProfileIsStoredAndApplied() throws Throwable {
        ActivityController<UserProfileActivity> controller = openProfile(newEmail());
        final UserProfileActivity activity = controller.get();
        ComboBox languages = activity.findViewById(R.id.fragment_user_profile_languages_combobox);
        // a language other than the one in use, so that picking it changes something
        int other = 0;
        while (((EvmezaItem) languages.getAdapter().getItem(other)).getCode()
                .equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            other++;
        }
        final String code = ((EvmezaItem) languages.getAdapter().getItem(other)).getCode();
        pick(languages, other);

        // The pick is awaited in three steps: the language is stored in the repository, the
        // application's configuration locale takes the code, and a new activity instance replaces
        // the old one and loads the profile again.
        final BusinessRepository repository = repository();
        waitUntil("the language stored", () -> repository.getLanguage() != null
                && code.equals(repository.getLanguage().getCode()));
        waitUntil("the language applied", () -> code.equals(
                activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage()));
        waitUntil("the profile shown again in a new screen", () -> controller.get() != activity
                && shows(controller.get(), "Ann"));
    }
}

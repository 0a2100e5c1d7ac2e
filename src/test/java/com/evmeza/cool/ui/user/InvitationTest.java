/*
 * Drives the invitation and password-reset flows against the backend. Owners and guests are
 * registered and logged in through UserTestCase helpers. Invitations are sent either from
 * UserInviteActivity or straight through the API, and the invitee's side is reached by opening the
 * mailed link in SchemeActivity. backend.mails() gives each captured mail as the recipient, a
 * space, then the link path. openLink keeps the last such mail that matches. Outcomes are checked
 * both in the alert dialogs and with backend queries or server logins.
 */
package com.evmeza.cool.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.scheme.SchemeActivity;
import com.evmeza.cool.ui.user.invite.UserInviteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Invite, remove, and the links the invitee and a forgetful user get, the reset-password link too. */
public class InvitationTest extends UserTestCase {

    @Test
    public void emailInvitedToOneHouseIsListedThenRemoved() throws Throwable {
        String owner = newEmail();
        register(owner, "Owner");
        long house = registerHouse(logIn(owner), "Beach");
        // The screen is built after logIn so it loads this owner's houses.
        final UserInviteActivity activity = Robolectric.buildActivity(UserInviteActivity.class).setup().get();
        final ViewGroup houses = activity.findViewById(R.id.user_invite_house_container);
        waitUntil("the houses", () -> houses.getChildCount() > 0);
        ViewGroup group = (ViewGroup) houses.getChildAt(0);
        // The house checkbox is the last child of the first house group.
        CheckBox beach = (CheckBox) group.getChildAt(group.getChildCount() - 1);
        assertEquals("Beach", beach.getText().toString());

        click(beach);
        ((EditText) activity.findViewById(R.id.user_invite_name_edittext)).setText("Guest");
        ((EditText) activity.findViewById(R.id.user_invite_email_edittext)).setText(newEmail());
        click(activity.findViewById(R.id.user_invite_send_invitation_button));
        final ViewGroup invitations = activity.findViewById(R.id.user_invite_invitations_container);
        waitUntil("the invitation listed", () -> invitations.getChildCount() == 1);
        ViewGroup row = (ViewGroup) invitations.getChildAt(0);
        // An invitation row is labelled with the guest's name and then the house in brackets.
        assertEquals("Guest (Beach)", texts(row).get(0));
        assertEquals(activity.getString(R.string.invitation_state_pending), texts(row).get(1));

        // Removing asks for confirmation, and only the positive button goes on with it.
        click(row.findViewById(R.id.view_invitation_house_remove_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        final String deleted = activity.getString(R.string.invitation_state_deleted);
        // The row stays listed with its state changed to deleted, so the count is still 1.
        waitUntil("the invitation removed", () -> invitations.getChildCount() == 1
                && texts(invitations).contains(deleted));
        String session = repository().getUserProfile().getSessionToken();
        // The backend's record of the removed invitation must report state 3.
        JsonObject listed = call("GET", "house/" + house + "/invited", "session", session)
                .getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals(3, listed.get("state").getAsInt());
    }

    @Test
    public void invitationLinkOfAUserWithAPasswordIsAcceptedAtOnce() throws Throwable {
        String owner = newEmail(), guest = newEmail();
        // The guest registers before being invited, so this guest already has a password when the
        // link is opened.
        register(guest, "Guest");
        register(owner, "Owner");
        BusinessRepository repository = logIn(owner);
        long house = registerHouse(repository, "Flat");
        String session = repository.getUserProfile().getSessionToken();
        call("POST", "house/invited", "house", String.valueOf(house), "email", guest, "name", "Guest", "session", session);

        // Only mails containing "state=1" are considered, which picks the invitation link.
        Activity scheme = openLink(guest, "state=1");
        waitUntil("the accepted message",
                () -> scheme.getString(R.string.invited_info_message_state_1).equals(alertMessage()));
        finishAtLogin(scheme);
        JsonObject listed = call("GET", "house/" + house + "/invited", "session", session)
                .getAsJsonArray("datas").get(0).getAsJsonObject();
        // After the link is opened, the backend reports the invitation with state 1.
        assertEquals(1, listed.get("state").getAsInt());
    }

    @Test
    public void invitedNewUserSetsAPasswordFromTheLink() throws Throwable {
        String owner = newEmail(), guest = newEmail();
        register(owner, "Owner");
        BusinessRepository repository = logIn(owner);
        long house = registerHouse(repository, "Cabin");
        call("POST", "house/invited", "house", String.valueOf(house), "email", guest, "name", "Guest",
                "session", repository.getUserProfile().getSessionToken());

        Activity scheme = openLink(guest, "state=1");
        EditText pwd = scheme.findViewById(R.id.fragment_invited_pwd_edittext);
        EditText repeat = scheme.findViewById(R.id.fragment_invited_pwd_repeat_edittext);
        // Five characters bring up the password-length error, and the six-character password on
        // the retry is accepted.
        pwd.setText("12345");
        repeat.setText("12345");
        click(scheme.findViewById(R.id.fragment_invited_finish_button));
        waitUntil("the length error",
                () -> scheme.getString(R.string.register_pwd_length_bussiness_error).equals(alertMessage()));
        // The first alert is dismissed so the next alert read is the one the retry shows.
        ShadowDialog.getLatestDialog().dismiss();

        pwd.setText("guest1");
        repeat.setText("guest1");
        click(scheme.findViewById(R.id.fragment_invited_finish_button));
        waitUntil("the accepted message",
                () -> scheme.getString(R.string.invited_info_message_state_1).equals(alertMessage()));
        finishAtLogin(scheme);
        // A login with the new password succeeding proves the link really set it.
        assertEquals(200, serverLogin(guest, "guest1").get("result").getAsInt());
    }

    @Test
    public void resetPasswordLinkSetsTheNewPassword() throws Throwable {
        String email = newEmail();
        register(email, "Ann");
        // Asks the backend for a reset mail; its link is found by the "user_resetToken=" text.
        call("POST", "user/password", "email", email);

        Activity scheme = openLink(email, "user_resetToken=");
        ((EditText) scheme.findViewById(R.id.fragment_reset_pwd_edittext)).setText("fresh1");
        ((EditText) scheme.findViewById(R.id.fragment_reset_pwd_repeat_edittext)).setText("fresh1");
        click(scheme.findViewById(R.id.fragment_reset_pwd_send_button));
        waitUntil("the done message", () -> scheme.getString(R.string.reset_pwd_done).equals(alertMessage()));
        finishAtLogin(scheme);
        assertEquals(200, serverLogin(email, "fresh1").get("result").getAsInt());
    }

    /** Opens, as the system would, the latest link mailed to email that contains part. */
    private Activity openLink(String email, String part) {
        String link = null;
        // The loop does not stop at the first match, so the latest matching mail wins.
        for (String mail : backend.mails()) {
            if (mail.startsWith(email + " ") && mail.contains(part)) {
                // Drops the recipient and the space, leaving the link path that is put behind the
                // app's scheme.
                link = mail.substring(email.length() + 1);
            }
        }
        assertNotNull("a mail to " + email, link);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("evmezacool://" + link));
        return Robolectric.buildActivity(SchemeActivity.class, intent).setup().get();
    }

    /** Closing the final alert goes back to the login screen. */
    private static void finishAtLogin(Activity scheme) throws Exception {
        // Dismissing the final alert is what leads the screen on to the login screen.
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil("the login screen", () -> {
            // peekNextStartedActivity leaves the intent in place, so polling it again does not
            // lose it.
            Intent next = shadowOf(scheme).peekNextStartedActivity();
            return next != null && AuthActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}

/*
 * The two actions the fragment triggers: accepting an invitation directly, and registering it with
 * passwords.
 */
package com.evmeza.cool.ui.invited;

public interface InvitedPresenter {
    void acceptInvitation(long invitation, String token, int state);

    void registerInvitation(String resetToken, String pwd, String pwdRepeat, long invitation, String token, int state);
}

/*
 * Actions the invite screen asks of its presenter: loading data, sending invitations for house
 * ids, and removing one invitation.
 */
package com.evmeza.cool.ui.user.invite;

import java.util.List;

public interface UserInvitePresenter {

    void loadData();

    void sendInvitations(List<Long> houseIds, String email, String name);

    void removeInvitation(long invitationId);
}

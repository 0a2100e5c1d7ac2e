/*
 * Adds the success hook that the presenter calls once an invitation completes.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.ui.common.BaseView;

public interface InvitedView extends BaseView {

    public void onInvitationRegistered();
}

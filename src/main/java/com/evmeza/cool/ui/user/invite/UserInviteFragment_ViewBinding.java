/*
 * Attaches UserInviteFragment to its layout. The two containers and two edit texts are looked up
 * by id with a type check and written into the fragment, and the send button gets a debounced
 * listener that calls onSendInvitationClick. unbind clears the four fields and the listener and
 * then drops the target; calling it a second time throws IllegalStateException.
 */
package com.evmeza.cool.ui.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class UserInviteFragment_ViewBinding<T extends UserInviteFragment> implements Unbinder {
  protected T target;

  private View view2131689831;

  @UiThread
  public UserInviteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the binding is created if an id is absent or the view is
    // not of the given class, and it names the field in the message.
    target.mHouseContainer = Utils.findRequiredViewAsType(source, R.id.user_invite_house_container, "field 'mHouseContainer'", ViewGroup.class);
    target.mInvitationsContainer = Utils.findRequiredViewAsType(source, R.id.user_invite_invitations_container, "field 'mInvitationsContainer'", ViewGroup.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.user_invite_name_edittext, "field 'mNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.user_invite_email_edittext, "field 'mEmailEditText'", EditText.class);
    // The send button is not a fragment field, so its only reference is view2131689831, which is
    // kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.user_invite_send_invitation_button, "method 'onSendInvitationClick'");
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHouseContainer = null;
    target.mInvitationsContainer = null;
    target.mNameEditText = null;
    target.mEmailEditText = null;

    view2131689831.setOnClickListener(null);
    view2131689831 = null;

    this.target = null;
  }
}

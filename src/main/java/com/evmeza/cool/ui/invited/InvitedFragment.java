/*
 * Shows the password form for an invited user and forwards the input to the presenter, along with
 * the reset token, invitation token, invitation id and state kept in the fragment's arguments.
 * onAttach builds the component and injects the presenter before any view callback uses it.
 * onViewCreated accepts the invitation at once when there is no reset token, while the finish
 * button registers it. On success an alert is shown, and dismissing it restarts at AuthActivity in
 * a fresh task.
 */
package com.evmeza.cool.ui.invited;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.BaseFragment;

import javax.inject.Inject;

public class InvitedFragment extends BaseFragment implements InvitedView {

    private static final String KEY_RESET_TOKEN = "com.evmeza.cool.ui.invited.KEY_RESET_TOKEN";
    private static final String KEY_INVITATION_TOKEN = "com.evmeza.cool.ui.invited.KEY_INVITATION_TOKEN";
    private static final String KEY_INVITATION = "com.evmeza.cool.ui.invited.KEY_INVITATION";
    private static final String KEY_STATE = "com.evmeza.cool.ui.invited.KEY_STATE";

    @Inject
    InvitedPresenter mPresenter;

    @BindView(R.id.fragment_invited_pwd_edittext)
    EditText mPwdEditText;

    @BindView(R.id.fragment_invited_pwd_repeat_edittext)
    EditText mPwdRepeatEditText;

    /**
     * The four values go into the arguments bundle and are read back by the getters below rather
     * than held in fields, so they survive the system recreating the fragment.
     */
    public static Fragment newInstance(String resetToken, String invitationToken, long invitationId, int state) {
        Fragment fragment = new InvitedFragment();
        Bundle args = new Bundle();
        args.putString(KEY_RESET_TOKEN, resetToken);
        args.putString(KEY_INVITATION_TOKEN, invitationToken);
        args.putLong(KEY_INVITATION, invitationId);
        args.putInt(KEY_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onViewCreated, because that callback may call the presenter
        // immediately; setBasePresenter is only given the presenter after injection has filled it.
        DaggerInvitedComponent
                .builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .invitedModule(new InvitedModule(this))
                .build()
                .inject(this);

        setBasePresenter(mPresenter);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invited, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String resetToken = getResetToken();
        // TextUtils.isEmpty treats both null and "" as absent, so without a reset token the
        // invitation is accepted as soon as the view exists; with one, nothing is sent until the
        // user taps finish.
        if (TextUtils.isEmpty(resetToken)) {
            mPresenter.acceptInvitation(getInvitation(), getInvitationToken(), getState());
        }
    }

    @OnClick(R.id.fragment_invited_finish_button)
    void onSendClick() {
        // Both password fields are sent exactly as typed with no local check; any rejection comes
        // back through the presenter's callback as an alert.
        mPresenter.registerInvitation(getResetToken(), mPwdEditText.getText().toString(), mPwdRepeatEditText.getText().toString(), getInvitation(), getInvitationToken(), getState());
    }

    public String getResetToken() {
        return getArguments().getString(KEY_RESET_TOKEN);
    }

    public String getInvitationToken() {
        return getArguments().getString(KEY_INVITATION_TOKEN);
    }


    /**
     * Bundle.getLong returns 0 when the key is missing.
     */
    public long getInvitation() {
        return getArguments().getLong(KEY_INVITATION);
    }

    public int getState() {
        return getArguments().getInt(KEY_STATE);
    }

    @Override
    public void onInvitationRegistered() {
        // The alert appears only when isReallyAdded returns true.
        if (isReallyAdded()) {
            // State 1 picks the state-1 message, and every other value, including 0, gets the
            // state-2 message. Clearing the task on dismiss means Back cannot return to this
            // screen.
            showAlert(getState() == 1 ? R.string.invited_info_message_state_1 : R.string.invited_info_message_state_2, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}

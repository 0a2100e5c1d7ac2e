/*
 * Builds the reset-password screen from a reset token stored in its arguments. On attach it
 * obtains its presenter from the Dagger component and registers it with the base fragment. The
 * send button passes the token and both typed passwords to the presenter. When the presenter
 * reports success, an alert is shown whose dismissal restarts the login flow.
 */
package com.evmeza.cool.ui.resetpwd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

/**
 * Reset-password link: the new password is typed twice and sent with the link's reset token.
 */
public class ResetPwdFragment extends BaseFragment implements ResetPwdView {

    /**
     * Bundle key under which newInstance stores the reset token and getResetToken reads it back.
     */
    private static final String KEY_RESET_TOKEN = "com.evmeza.cool.ui.resetpwd.KEY_RESET_TOKEN";

    @Inject
    ResetPwdPresenter mPresenter;

    @BindView(R.id.fragment_reset_pwd_edittext)
    EditText mPwdEditText;

    @BindView(R.id.fragment_reset_pwd_repeat_edittext)
    EditText mPwdRepeatEditText;

    public static Fragment newInstance(String resetToken) {
        Fragment fragment = new ResetPwdFragment();
        Bundle args = new Bundle();
        args.putString(KEY_RESET_TOKEN, resetToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection must run before setBasePresenter, otherwise mPresenter would still be null when it
     * is handed to the base class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerResetPwdComponent
                .builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .resetPwdModule(new ResetPwdModule(this))
                .build()
                .inject(this);

        setBasePresenter(mPresenter);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false);
    }

    @OnClick(R.id.fragment_reset_pwd_send_button)
    void onSendClick() {
        // Matching and length are checked by the interactor; its errors come back as business codes.
        mPresenter.resetPwd(getResetToken(), mPwdEditText.getText().toString(), mPwdRepeatEditText.getText().toString());
    }

    /**
     * Relies on the fragment having been made through newInstance: without an arguments bundle,
     * getArguments() returns null and this call throws.
     */
    public String getResetToken() {
        return getArguments().getString(KEY_RESET_TOKEN);
    }

    @Override
    public void onPwdReset() {
        // The reply can arrive after the fragment has left its activity, in which case no alert is
        // shown and the screen is not left.
        if (isReallyAdded()) {
            showAlert(R.string.reset_pwd_done, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Back to login in a new task, so Back cannot return to the link's screen.
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}

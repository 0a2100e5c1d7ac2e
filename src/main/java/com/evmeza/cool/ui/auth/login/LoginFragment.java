/*
 * Login form with user and password fields, a finish button, a forgot-password button and a
 * keyboard done action. On attach the fragment builds its component to get a presenter bound to
 * itself. Submitting either way hides the keyboard and passes the typed text to the presenter,
 * which calls onLoginSuccess when login works. Navigation goes through the host, looked up by the
 * interface it must implement.
 */
package com.evmeza.cool.ui.auth.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.auth.AuthController;
import com.evmeza.cool.ui.auth.AuthView;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.common.BaseFragment;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements LoginView {

    public static Fragment newInstance(AuthActivity loginActivity) {
        Fragment fragment = new LoginFragment();
        return fragment;
    }

    @Inject
    LoginPresenter mPresenter;

    @BindView(R.id.fragment_login_user_edittext) EditText mUserEditText;
    @BindView(R.id.fragment_login_pwd_edittext) EditText mPwdEditText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to finish before setBasePresenter, because mPresenter is null until then.
        DaggerLoginComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills both fields from string resources each time the view is created.
        mUserEditText.setText(R.string.debug_username);
        mPwdEditText.setText(R.string.debug_password);
    }

    @Override
    public void doLogin(String user, String pwd) {
        // The host is cast to BaseActivity so the keyboard is hidden before the request starts.
        BaseActivity baseActivity = (BaseActivity)getComponent(BaseActivity.class);
        baseActivity.hideKeyboard();
        mPresenter.doLogin(user, pwd);
    }

    @OnEditorAction(R.id.fragment_login_pwd_edittext)
    protected boolean passwordAction(int id) {
        boolean handled = false;
        // Only the IME done action submits. Other actions return false, so the widget handles them
        // as usual.
        if(id == EditorInfo.IME_ACTION_DONE) {
            doLogin(mUserEditText.getText().toString(), mPwdEditText.getText().toString());
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.fragment_login_finish_button)
    void onLoginClick() {
        doLogin(mUserEditText.getText().toString(), mPwdEditText.getText().toString());
    }

    @OnClick(R.id.fragment_login_forgot_pwd_button)
    void onForgotPwdClick() {
        AuthView view = (AuthView) getComponent(AuthView.class);
        view.goToForgotPwd();
    }

    @Override
    public void onLoginSuccess() {
        // Hands control to the host through AuthController.loginDone.
        AuthController loginController = (AuthController) getComponent(AuthController.class);
        loginController.loginDone();
    }
}

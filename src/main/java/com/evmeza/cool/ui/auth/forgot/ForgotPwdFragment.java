/*
 * Forgot-password screen shown inside AuthActivity. It sends the typed email through
 * ForgotPwdPresenter and returns to login on success or when the back button is pressed. The
 * component is built and the presenter injected on attach, before the view exists, and the
 * presenter is then registered with the base fragment.
 */
package com.evmeza.cool.ui.auth.forgot;

import android.content.Context;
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
import com.evmeza.cool.ui.auth.AuthView;
import com.evmeza.cool.ui.common.BaseFragment;

import javax.inject.Inject;

public class ForgotPwdFragment extends BaseFragment implements ForgotPwdView {

	@Inject ForgotPwdPresenter mPresenter;
	@BindView(R.id.fragment_forgot_pwd_email_edittext) EditText mEmailEditText;

	public static Fragment newInstance(AuthActivity loginActivity) {
		Fragment forgotPwdFragment = new ForgotPwdFragment();
		return forgotPwdFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Done in onAttach because the host activity is reachable here and the presenter must
		// exist before any click; each attach builds a fresh component and presenter.
		DaggerForgotPwdComponent.builder()
				.appComponent(EvmezaApp.get(getActivity()).component())
				.forgotPwdModule(new ForgotPwdModule(this))
				.build()
				.inject(this);

		setBasePresenter(mPresenter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forgot_pwd, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Click events
	 */

	@OnClick(R.id.fragment_forgot_pwd_return_button)
	void onBackClick() {
		// The host is looked up as AuthView; goToLogin also makes the login tab visible again.
		AuthView loginController = getComponent(AuthView.class);
		loginController.goToLogin();
	}

	@OnClick(R.id.fragment_forgot_pwd_send_button)
	void onSendClick() {
		// The email text is passed on as typed, with no trimming or checks here.
		mPresenter.sendPwd(mEmailEditText.getText().toString());
	}

	/**
	 * Inherits ForgotPwdView events
	 */

	@Override
	public void onPwdSent() {
		AuthView loginController = getComponent(AuthView.class);
		// A sent password returns the user to the login screen, the same as the back button.
		loginController.goToLogin();
	}
}

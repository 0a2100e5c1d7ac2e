/*
 * Hosts the sign-in flow. On start it either expires the stored session, when launched with
 * CLEAR_SESION_PARAM, or asks AuthPresenter to load the saved profile, while the language screen
 * is shown. A radio tab switches between the login and register fragments, and those fragments
 * report back through AuthController. A non-null profile from the presenter sets the app's units
 * and currency and hands off to MainActivity; a null profile or an expired session returns to the
 * language screen.
 */
package com.evmeza.cool.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.ui.auth.forgot.ForgotPwdFragment;
import com.evmeza.cool.ui.auth.language.LanguageFragment;
import com.evmeza.cool.ui.auth.login.LoginFragment;
import com.evmeza.cool.ui.auth.register.RegisterFragment;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.utils.PreferencesManager;

import javax.inject.Inject;

public class AuthActivity extends BaseActivity implements AuthView, AuthController{

	/**
	 * Intent extra key; only its presence is checked and its value is never read.
	 */
	public static final String CLEAR_SESION_PARAM = "com.evmeza.cool.ui.login.LoginActivity.CLEAR_SESION_PARAM";

	@Inject AuthPresenter mPresenter;
	@BindView(R.id.activity_login_scrollview) ScrollView mScrollView;
	@BindView(R.id.fragment_login_tab) RadioGroup mLoginTab;

	/**
	 * Also fires for checks made in code, such as registerDone; while the tab is not VISIBLE
	 * (goToForgotPwd makes it INVISIBLE) any change is ignored.
	 */
	private final RadioGroup.OnCheckedChangeListener mOnLoginTabChanged = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(group.getVisibility() == View.VISIBLE) {
				switch (checkedId){
					case R.id.fragment_login_register_button:
						goToRegister();
						break;
					case R.id.fragment_login_login_button:
						goToLogin();
						break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before the layout is inflated, and both happen before super.onCreate,
		// so the base class's onCreate runs with the content view already in place.
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_login);

		super.onCreate(savedInstanceState);
		// Injection has to finish here because mPresenter is used a few lines below.
		DaggerAuthComponent.builder()
				.appComponent(EvmezaApp.get(this).component())
				.authModule(new AuthModule(this))
				.build()
				.inject(this);

		Bundle data = this.getIntent().getExtras();
		if (data != null && data.containsKey(CLEAR_SESION_PARAM)) {
			mPresenter.removeUserProfile();
			// With the extra removed, later reads of this intent take the load path instead of
			// expiring the session again.
			this.getIntent().removeExtra(CLEAR_SESION_PARAM);
		} else {
			mPresenter.loadUserProfile();
		}

		// The language screen appears at once; the presenter's answer later replaces it or moves
		// on to MainActivity.
		navigateToRootSection(LanguageFragment.newInstance(), null);
		mLoginTab.setOnCheckedChangeListener(mOnLoginTabChanged);
	}

	/**
	 * Inherits AuthView events
	 */

	@Override
	public void goToLogin() {
		mLoginTab.setVisibility(View.VISIBLE);
		navigateToRootSection(LoginFragment.newInstance(this), TransitionAnimation.toLeft());
	}

	@Override
	public void goToRegister() {
		mLoginTab.setVisibility(View.VISIBLE);
		navigateToRootSection(RegisterFragment.newInstance(this), TransitionAnimation.toRight());
	}

	@Override
	public void goToForgotPwd() {
		mLoginTab.setVisibility(View.INVISIBLE);
		navigateToRootSection(ForgotPwdFragment.newInstance(this), TransitionAnimation.toLeft());
	}

	@Override
	protected void onDestroy() {
		mScrollView = null;
		super.onDestroy();
	}

	/**
     * Inherits AuthController events
     */

	@Override
	public void loginDone(){
		// Reloading the profile leads to onUserProfileLoaded, which opens MainActivity when a
		// profile comes back.
		mPresenter.loadUserProfile();
	}

	@Override
	public void registerDone() {
		// Checking the login button fires mOnLoginTabChanged, which calls goToLogin because the
		// register screen left the tab visible.
		mLoginTab.check(R.id.fragment_login_login_button);
	}

    /**
     * Inherits AuthView events
     */

    @Override
    public void onUserProfileLoaded(EvmezaUserProfileData userProfileData) {
	    if (userProfileData != null) {
		    EvmezaApp.setDistanceUnity(userProfileData.getDistance());
		    EvmezaApp.setTemperatureUnity(userProfileData.getTemperature());
		    // A profile without a currency stores a null symbol.
		    PreferencesManager.getInstance().setCurrencySymbol(userProfileData.getCurrency() != null ? userProfileData.getCurrency().getSymbol() : null);
		    // MainActivity starts in a new task and finish() removes this screen, so Back from
		    // MainActivity does not return here.
		    navigate(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, null, null);
		    finish();
	    } else {
		    navigateToRootSection(LanguageFragment.newInstance(), null);
	    }
    }

	@Override
	public void onSesionExpired() {
		showAlert(R.string.auth_expired_alert_title, R.string.auth_expired_alert_text);
		// After the alert the flow restarts at the language screen.
		navigateToRootSection(LanguageFragment.newInstance(), null);
	}
}

/*
 * Shows the registration form and builds its presenter through the register component when the
 * fragment is attached. Tapping the next button forwards the four form fields to that presenter.
 * The presenter reports back through onRegisterSuccess, which shows an alert and tells the hosting
 * AuthController that registration is done. The privacy policy text is underlined and opens a web
 * page.
 */
package com.evmeza.cool.ui.auth.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.auth.AuthController;
import com.evmeza.cool.ui.common.BaseFragment;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment implements RegisterView {

    private static final String PRIVACY_POLICY_URL = "https://www.vendor.example/en-us/legal";

    @Inject
    RegisterPresenter mPresenter;

    @BindView(R.id.fragment_register_email_edittext)
    EditText mEmailEditText;

    @BindView(R.id.fragment_register_pwd_edittext)
    EditText mPwdEditText;

    @BindView(R.id.fragment_register_pwd_bis_edittext)
    EditText mPwdBisEditText;

    @BindView(R.id.fragment_register_name_edittext)
    EditText mNameEditText;

    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;

    public static Fragment newInstance(AuthActivity loginActivity) {
        Fragment fragment = new RegisterFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView, so mPresenter is set before any button
        // can be tapped. A new component and presenter are built on every attach, with this
        // fragment as the presenter's view.
        DaggerRegisterComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
        // Passes the freshly injected presenter to the base class, so this must follow inject.
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void doRegister(String email, String pwd, String pwdBis, String name) {
        mPresenter.doRegister(email, pwd, pwdBis, name);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ORs in the underline flag so any paint flags already on the text are kept.
        privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onRegisterSuccess() {
        // Does nothing unless isReallyAdded is true, since getString needs the fragment attached
        // to a context.
        if (isReallyAdded()) {
            showAlert(getString(R.string.register_success_title),getString(R.string.register_success_text));
            // The result is cast to AuthController, so a host that returns another type would
            // throw ClassCastException.
            AuthController loginController = (AuthController) getComponent(AuthController.class);
            loginController.registerDone();
        }
    }

    @OnClick(R.id.fragment_register_next_button)
    void onRegisterClick() {
        // No checks happen here, so empty fields are sent on as empty strings.
        doRegister(mEmailEditText.getText().toString(), mPwdEditText.getText().toString(), mPwdBisEditText.getText().toString(),
                mNameEditText.getText().toString());
    }

    @OnClick(R.id.privacy_policy)
    void onPrivacyPolicyClick() {
        // Uses an ACTION_VIEW intent, so whichever app handles web links shows the page.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL));
        startActivity(browserIntent);
    }
}

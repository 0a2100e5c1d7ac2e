/*
 * Opens a deep-link URI and picks a screen from its host, matched case-insensitively. "invitation"
 * builds an invitation fragment from four query parameters, and "resetPassword" builds a
 * password-reset fragment from one token. If there is no URI, the host is unknown or building the
 * fragment throws, the activity finishes without showing anything.
 */
package com.evmeza.cool.ui.scheme;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ScrollView;

import butterknife.BindView;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.invited.InvitedFragment;
import com.evmeza.cool.ui.resetpwd.ResetPwdFragment;

public class SchemeActivity extends BaseActivity {

    @BindView(R.id.activity_scheme_scrollview)
    ScrollView mScrollView;

    private static final String INVITATION_HOST = "invitation";
    private static final String RESET_PWD_HOST = "resetPassword";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_scheme);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        Fragment f = null;

        Uri data = getIntent().getData();
        if (data != null) {
            String host = data.getHost();
            if (INVITATION_HOST.equalsIgnoreCase(host)) {
                try {
                    String resetToken = data.getQueryParameter("resetToken");
                    String invitationToken = data.getQueryParameter("invitationToken");
                    // A missing or non-numeric invitation or state parameter makes parsing throw
                    // NumberFormatException; the catch logs it and leaves f null, so the activity
                    // finishes.
                    long idInvitation = Long.parseLong(data.getQueryParameter("invitation"));
                    int state = Integer.parseInt(data.getQueryParameter("state"));

                    f = InvitedFragment.newInstance(resetToken, invitationToken, idInvitation, state);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (RESET_PWD_HOST.equalsIgnoreCase(host)) {
                try {
                    String resetToken = data.getQueryParameter("user_resetToken");

                    f = ResetPwdFragment.newInstance(resetToken);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (f == null) {
            finish();
            return;
        }

        navigateToRootSection(f, null);

    }

}

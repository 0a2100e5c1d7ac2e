/*
 * Hosts UserInviteFragment as the root section of a white-backed screen whose toolbar shows the
 * invite title and a back arrow.
 */
package com.evmeza.cool.ui.user.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;

/**
 * UserInviteActivity
 */
public class UserInviteActivity extends BaseActivity {

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_invite);
        // setContentView runs before super.onCreate, so BaseActivity's onCreate already sees the
        // layout, and initToolbar below can find R.id.toolbar inside it.
        super.onCreate(savedInstanceState);

        initToolbar(R.id.toolbar);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        navigateToRootSection(UserInviteFragment.newInstance(), null);
    }

    @Override
    public void onInvalidateToolbar() {
        super.onInvalidateToolbar();

        Toolbar toolbar = getToolbar();
        setToolbarHomeAsBack(true);
        // The back-arrow setting is applied in every case, but the title is set only when
        // getToolbar() returns a toolbar.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.navigation_item_invite_title));
        }
    }
}

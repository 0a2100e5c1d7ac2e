/*
 * Hosts UserProfileFragment as the root section on a white background, with a back-style toolbar
 * that takes its title from the profile string.
 */
package com.evmeza.cool.ui.user.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;

public class UserProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout and toolbar are in place before BaseActivity.onCreate runs.
        setContentView( R.layout.activity_user_profile);
        initToolbar( R.id.toolbar);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        navigateToRootSection(UserProfileFragment.newInstance(), null);
    }

    @Override
    public void onInvalidateToolbar() {
        super.onInvalidateToolbar();
        Toolbar toolbar = getToolbar();
        setToolbarHomeAsBack(true);

        // getToolbar may return null, so the title is set only when a toolbar exists.
        if(toolbar != null){
            toolbar.setTitle(getString(R.string.navigation_item_profile_title));
        }
    }
}

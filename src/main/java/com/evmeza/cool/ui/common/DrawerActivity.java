/*
 * Adds a navigation drawer to the toolbar activity once a subclass calls initDrawer with the
 * fragment to host. Before that, a toolbar navigation click falls through to the superclass. After
 * it, back-stack changes swap the icon between the menu drawable and a back arrow. The drawer
 * listener marks the menu drawable selected while the drawer is open.
 */
package com.evmeza.cool.ui.common;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.controller.DrawerController;

/**
 * Toolbar activity with a navigation drawer menu; the toolbar navigation icon opens the drawer
 * when the back stack is empty and navigates back otherwise.
 */
public class DrawerActivity extends ToolbarActivity implements DrawerController {

    /**
     * Both views are optional bindings and stay null when the layout lacks them; initDrawer,
     * openDrawer and closeDrawer require them, while isDrawerOpen checks for null.
     */
    @BindView(R.id.navigation_drawer) @Nullable
    FrameLayout mMenuContainer;
    @BindView(R.id.drawer_layout) @Nullable
    DrawerLayout mDrawerLayout;

    /**
     * The menu drawable is kept so its selected state can be toggled; it is released in onDestroy.
     */
    private Drawable mNavigationIcon;
    /**
     * Set by initDrawer; it gates icon updates and the drawer handling of navigation clicks.
     */
    private boolean mInitialized;

    protected void initDrawer(Fragment drawerFragment) {
        // Views are bound first because the listener registration and container id below use them.
        ButterKnife.bind(this);
        mInitialized = true;
        mDrawerLayout.addDrawerListener(mDrawerListener);
        mNavigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_menu_white);
        updateToolbarIcon();
        // The drawer fragment is added without a back-stack entry, so it does not turn the icon
        // into a back arrow.
        getSupportFragmentManager().beginTransaction().add(mMenuContainer.getId(), drawerFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mNavigationIcon = null;
    }

    @Override
    public void onBackStackChanged() {
        // Back-stack changes before initDrawer, or with no toolbar, leave the icon untouched.
        if (mInitialized && getToolbar() != null) {
            updateToolbarIcon();
        }
    }

    @Override
    protected void onToolbarNavigationClicked() {
        if (!mInitialized) {
            super.onToolbarNavigationClicked();
        } else {

            // An open drawer is closed first. Then a non-empty back stack navigates back, and an
            // empty one opens the drawer only if it is not reported open.
            if (mDrawerLayout.isDrawerOpen(mMenuContainer)) {
                mDrawerLayout.closeDrawer(mMenuContainer);
            }

            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onToolbarNavigationClicked();
            } else if (!mDrawerLayout.isDrawerOpen(mMenuContainer)){
                mDrawerLayout.openDrawer(mMenuContainer);
            }
        }
    }

    private void updateToolbarIcon() {
        // Zero entries show the menu drawable; any entry shows the back arrow.
        boolean isBackStackEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;
        if (isBackStackEmpty) {
            setNavigationIcon(mNavigationIcon);
        } else {
            setNavigationIcon(R.drawable.ic_arrow_back_white);
        }
    }

    private void setNavigationIconSelected(boolean selected) {
        if (selected) {
            // Replacing the state array lets a state-list drawable pick its selected variant; an
            // empty array restores the default state.
            mNavigationIcon.setState(new int[] { android.R.attr.state_selected });
        } else {
            mNavigationIcon.setState(new int[0]);
        }
    }

    /**
     * Whether or not the drawer menu is open or not.
     * @return true if drawer is open, false otherwise.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mMenuContainer);
    }

    @Override
    public void openDrawer() {
        // Opens the left drawer by gravity, whereas the other methods address the container view.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeDrawer() {
        // Closes every drawer in the layout.
        mDrawerLayout.closeDrawers();
    }

    /**
     * The listener's only effect is the selected state of the menu icon.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            setNavigationIconSelected(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            setNavigationIconSelected(false);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

}

/*
 * Base activity that finds a Toolbar by id, keeps its navigation icon in step with the fragment
 * back stack, and sends navigation and menu clicks to overridable hooks. initToolbar must run once
 * the view holding the toolbar exists. Until then, and after onDestroy, the toolbar setters do
 * nothing because mToolbar is null. onCreate measures the action bar and status bar heights that
 * setToolbarOverlap later uses to move the content frame.
 */
package com.evmeza.cool.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.controller.ToolbarController;

public class ToolbarActivity extends NavigableActivity implements ToolbarController {

    /**
     * Optional binding, so this is null when the layout has no such frame, and setToolbarOverlap
     * then returns early.
     */
    @Nullable
    @BindView(R.id.navigation_content_frame)
    ViewGroup mContentLayout;

    private Toolbar  mToolbar;
    @DrawableRes private int mRootNavigationIcon;
    /**
     * When true, the root screen also shows the back arrow, and a navigation click goes back.
     */
    private boolean mHomeAsBack;
    /**
     * Both heights stay 0 if the theme does not resolve actionBarSize, so overlap then adds no
     * margin.
     */
    private int mToolbarHeight = 0;
    private int mStatusbarHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's complex dimension value to whole pixels for the current display
            // metrics.
            mToolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            mStatusbarHeight = (int)getResources().getDimension(R.dimen.statusbar_margin);
        }
    }

    public void initToolbar(int toolbarId) {
        // Uses the launcher icon as the default root icon.
        initToolbar(toolbarId, R.mipmap.ic_launcher);
    }

    public void initToolbar(int toolbarId, @DrawableRes int rootNavigationIcon) {
        mRootNavigationIcon = rootNavigationIcon;
        mToolbar = ButterKnife.findById(this, toolbarId);
        // The icon is picked from the current back stack depth, so a screen that starts with
        // entries already shows the arrow.
        updateToolbarIcon();

        // The listener fields are set when the instance is built, so they are non-null by the time
        // this runs.
        mToolbar.setNavigationOnClickListener(mOnToolbarNavigationClickListener);
        mToolbar.setOnMenuItemClickListener(mOnMenuItemClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes later back stack callbacks and setters skip the toolbar.
        mToolbar = null;
    }

    @Override
    public void onBackStackChanged() {
        // Back stack changes can arrive before initToolbar, so the null check avoids touching a
        // toolbar that is not set yet.
        if (mToolbar != null) updateToolbarIcon();
    }

    private void updateToolbarIcon() {
        // With 0 entries and mHomeAsBack false, the root icon is shown; with 1 entry, or with
        // mHomeAsBack true, the arrow is shown.
        boolean rootScreen = getSupportFragmentManager().getBackStackEntryCount() <= 0;
        if (rootScreen && !mHomeAsBack)
            setNavigationIcon(mRootNavigationIcon);
        else setNavigationIcon(R.drawable.ic_arrow_back);
    }

    /**
     * Allow the icon at the start of the toolbar to act as a back button if the backstack is empty
     * @param enabled true if the icon should be a back button when the backstack is empty
     */
    protected void setToolbarHomeAsBack(boolean enabled) {
        mHomeAsBack = enabled;
        updateToolbarIcon();
    }

    @Override
    public void setNavigationIcon(@DrawableRes int iconRes) {
        if (mToolbar != null) mToolbar.setNavigationIcon(iconRes);
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        if (mToolbar != null) mToolbar.setNavigationIcon(icon);
    }

    @Override
    public void setToolbarTitle(@StringRes int titleRes) {
        if (mToolbar != null) mToolbar.setTitle(titleRes);
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        if (mToolbar != null) mToolbar.setTitle(title);
    }

    @Override
    public void setToolbarMenu(@MenuRes int menuRes) {
        // Inflating adds to the items already present, so call invalidateToolbar first to start
        // from an empty menu.
        if (mToolbar != null) mToolbar.inflateMenu(menuRes);
    }

    @Override
    public void invalidateToolbar() {
        // The menu is cleared first, then the hook runs, so an override can rebuild it with
        // setToolbarMenu.
        if (mToolbar != null && mToolbar.getMenu() != null) mToolbar.getMenu().clear();
        onInvalidateToolbar();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void onInvalidateToolbar() {
        // The default hook only shows a toast, so subclasses override it to rebuild their menu.
        Toast.makeText(this, "onInvalidateToolbar", Toast.LENGTH_SHORT).show();
    }

    protected void onToolbarNavigationClicked() {
        boolean rootScreen = getSupportFragmentManager().getBackStackEntryCount() <= 0;
        // Mirrors the test in updateToolbarIcon: a click goes back only while the arrow is shown,
        // and does nothing on a root screen showing the root icon.
        if (!rootScreen || mHomeAsBack) onBackFromNavigation();
    }

    protected boolean onToolbarMenuItemClick(MenuItem menuItem) {
        Toast.makeText(this, String.format("onToolbarMenuItemClicked(%s)", menuItem.getTitle()),
                Toast.LENGTH_SHORT).show();
        // Returning false reports the item as unhandled.
        return false;
    }

    @Override
    public void setToolbarOverlap(boolean overlap) {
        if (mContentLayout==null || mToolbar==null)
            return;
        // The cast requires the frame's parent to use margin-based layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentLayout.getLayoutParams();
        // For example, a 168 px toolbar plus a 72 px status bar margin gives a 240 px top margin,
        // while false puts it back to 0.
        int margin = overlap ? mToolbarHeight+mStatusbarHeight : 0;
        // Only the top margin changes; the other margins are kept.
        params.setMargins(params.leftMargin,margin,params.rightMargin,params.bottomMargin);
        mContentLayout.setLayoutParams(params);
        if(overlap)
            mToolbar.setBackgroundResource(R.drawable.black_gradient_down)
        ;else
            mToolbar.setBackgroundResource(R.drawable.toolbar_bg)
        ;
    }

    /**
     * Delegates to a protected hook, so subclasses change the behaviour by overriding rather than
     * by registering a new listener.
     */
    private View.OnClickListener mOnToolbarNavigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onToolbarNavigationClicked();
        }
    };

    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            return onToolbarMenuItemClick(menuItem);
        }
    };
}

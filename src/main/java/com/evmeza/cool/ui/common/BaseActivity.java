/*
 * A base screen that adds a loading overlay, alert dialogs, a gradient window background and
 * session-expiry handling on top of SocketDeviceActivity. onCreate requests fullscreen, binds the
 * optional loading and content views, and subscribes to a local language broadcast that recreates
 * the activity; onDestroy unsubscribes. Back presses, toolbar menu clicks and toolbar refreshes go
 * first to the BaseFragment in the content frame, which may consume them. The alert overloads all
 * end in three builder methods. The loading methods share the bound progress view, and the
 * background methods share the gradient fields.
 */
package com.evmeza.cool.ui.common;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.common.controller.LoadingController;
import com.evmeza.cool.ui.common.controller.OauthController;
import com.evmeza.cool.ui.socket.SocketDeviceActivity;
import com.evmeza.cool.ui.widget.GradientDrawable;

@SuppressWarnings({"PMD.ImmutableField"})
public class BaseActivity extends SocketDeviceActivity implements LoadingController, AlertController, OauthController {

    // Id of the frame whose current fragment receives back, menu and toolbar events. It is also
    // returned to the superclass as the container id.
    public static final int FRAME_CONTAINER = R.id.navigation_content_frame;

    // Nullable because a layout may lack the overlay; every loading method checks it first.
    @Nullable
    @BindView(R.id.loading_view)
    protected View mProgressView;

    @Nullable
    @BindView(R.id.navigation_content_frame)
    View mViewContainer;

    // The last requested gradient ends. During an animation they hold the target colors, not the
    // colors on screen.
    protected int mStartGradientColor;
    protected int mEndGradientColor;
    protected GradientDrawable mBackgroundDrawable;

    // Held in a final field so the same instance is registered in onCreate and unregistered in
    // onDestroy.
    private final BroadcastReceiver mLanguageBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLanguageChanged();
        }
    };
    // Sets the overlay to GONE only after the fade-out ends, so isLoading stays true while it
    // fades.
    private final ViewPropertyAnimatorListener mHideProgressAnimationListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            mProgressView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    };
    private final ViewPropertyAnimatorListener mShowProgressAnimationListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(View view) {

        }

        @Override
        public void onAnimationCancel(View view) {
        }
    };

    @SuppressWarnings("checkstyle:magicnumber")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_FULLSCREEN exists only from API 16, so older devices use the window
        // fullscreen flag instead.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. Ids absent from the layout leave the @Nullable fields
        // null.
        ButterKnife.bind(this);

        // Any local broadcast with this action recreates the activity through onLanguageChanged.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLanguageBroadcastReceiver, new IntentFilter("com.evmeza.cool.EvmezaApp.LANGUAGE_BR"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no language broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLanguageBroadcastReceiver);
        super.onDestroy();
    }

    protected void onLanguageChanged() {
        recreate();
    }

    @Override
    protected int getFrameContainerID() {
        return FRAME_CONTAINER;
    }

    // After each fragment change, the keyboard is dismissed and the toolbar is rebuilt for the new
    // top fragment.
    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        hideKeyboard();
        invalidateToolbar();
    }

    // Uses the content frame's window token; when no frame is bound, the call does nothing.
    public void hideKeyboard() {
        if (mViewContainer != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mViewContainer.getWindowToken(), 0);
        }
    }

    @Override
    public void setToolbarTitle(@StringRes int resTitle) {
        setToolbarTitle(getString(resTitle));
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    // Clears the title first, so a fragment that sets none leaves it blank. Only a BaseFragment
    // that reports isReallyAdded gets to set it.
    @Override
    public void onInvalidateToolbar() {
        setToolbarTitle(null);
        Fragment f = getCurrentFragment(FRAME_CONTAINER);
        if (f != null && f instanceof BaseFragment) {
            if (((BaseFragment) f).isReallyAdded()) {
                ((BaseFragment) f).onInvalidateToolbar();
            }
        }
    }

    // The current BaseFragment may consume back navigation. The superclass handles it only when
    // the fragment returns false or there is no such fragment.
    @Override
    protected void onBackFromNavigation() {
        Fragment f = getCurrentFragment(FRAME_CONTAINER);
        boolean consumed = false;
        if (f != null && f instanceof BaseFragment) {
            consumed = ((BaseFragment) f).onBackFromNavigation();
        }
        if (!consumed) {
            super.onBackFromNavigation();
        }
    }

    // Menu clicks go only to the current BaseFragment. With no such fragment, the result is false.
    @Override
    protected boolean onToolbarMenuItemClick(MenuItem menuItem) {
        Fragment f = getCurrentFragment(FRAME_CONTAINER);
        boolean consumed = false;
        if (f != null && f instanceof BaseFragment) {
            consumed = ((BaseFragment) f).onToolbarMenuItemClick(menuItem);
        }
        return consumed;
    }

    // Visibility is set before the 200 ms fade to alpha 1, so the overlay appears at once and
    // isLoading turns true immediately.
    @Override
    public void showLoading() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
            ViewCompat.animate(mProgressView)
                    .alpha(1)
                    .setDuration(200)
                    .setListener(mShowProgressAnimationListener)
                    .start();
        }

    }

    // Fades to alpha 0 over 200 ms; visibility changes to GONE only in the end callback.
    @Override
    public void hideLoading() {
        if (mProgressView != null) {
            ViewCompat.animate(mProgressView)
                    .alpha(0)
                    .setDuration(200)
                    .setListener(mHideProgressAnimationListener)
                    .start();
        }
    }

    // True from showLoading until a hide fade has finished, and false whenever the view is
    // missing.
    @Override
    public boolean isLoading() {
        return mProgressView != null && mProgressView.getVisibility() == View.VISIBLE;
    }

    // Builds a vertical gradient from colorPrimary to colorPrimaryDark, installs it as the window
    // background and records both colors.
    protected void initBackground() {
        mStartGradientColor = ContextCompat.getColor(this, R.color.colorPrimary);
        mEndGradientColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        mBackgroundDrawable = new GradientDrawable();
        mBackgroundDrawable.setStyle(GradientDrawable.GRADIENT_STYLE.LINEAR_VERTICAL);
        mBackgroundDrawable.setStartColor(mStartGradientColor);
        mBackgroundDrawable.setEndColor(mEndGradientColor);
        getWindow().setBackgroundDrawable(mBackgroundDrawable);
    }

    // Animates both gradient ends at once from the drawable's current colors to the new ones, with
    // ArgbEvaluator blending each channel. For example, a duration of 300 runs both animators
    // together for 300 ms. If no gradient exists yet, the default one is created first.
    @SuppressWarnings("checkstyle:magicnumber")
    protected void animateBackgroundToColors(int startColor, int endColor, int duration) {
        if (mBackgroundDrawable == null) {
            initBackground();
        }
        mStartGradientColor = startColor;
        mEndGradientColor = endColor;
        mBackgroundDrawable.setStyle(GradientDrawable.GRADIENT_STYLE.LINEAR_VERTICAL);

        // The start values are read from the drawable, because the fields already hold the target
        // colors.
        ValueAnimator startColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), mBackgroundDrawable.getStartColor(), startColor);
        AnimatorSet animatorSet = new AnimatorSet();

        startColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBackgroundDrawable.setStartColor((Integer) animation.getAnimatedValue());
            }
        });

        ValueAnimator endColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), mBackgroundDrawable.getEndColor(), endColor);
        endColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBackgroundDrawable.setEndColor((Integer) animation.getAnimatedValue());
            }
        });
        animatorSet.setDuration(duration);
        animatorSet.play(startColorAnim).with(endColorAnim);
        animatorSet.start();
    }

    @Override
    public void showAlert(String title, String message) {
        showAlert(title, message, null);
    }

    @Override
    public void showAlert(@StringRes int resTitle, @StringRes int resMessage) {
        showAlert(getString(resTitle), getString(resMessage));
    }

    @Override
    public void showAlert(@StringRes int resTitle, @StringRes int resMessage, DialogInterface.OnDismissListener listener) {
        showAlert(getString(resTitle), getString(resMessage), listener);
    }

    @Override
    public void showAlert(int errorResourceId) {
        showAlert(getString(errorResourceId));
    }

    @Override
    public void showAlert(int errorResourceId, DialogInterface.OnDismissListener listener) {
        showAlert(null, getString(errorResourceId), listener);
    }

    // Passes a null title, so the dialog has no title. By contrast, showAlert(message, listener)
    // uses alert_title.
    @Override
    public void showAlert(String message) {
        showAlert(null, message);
    }

    @Override
    public void showAlert(String message, DialogInterface.OnDismissListener listener) {
        showAlert(getString(R.string.alert_title), message, listener);
    }

    // Every alert overload ends here. The title is set only when it is not empty. The single
    // accept button has no click listener, so it only dismisses the dialog. The dismiss listener
    // may be null.
    @Override
    public void showAlert(String title, String message, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(R.string.text_accept, null);
        builder.setOnDismissListener(listener);
        try {
            builder.show();
        } catch (Exception e) {
        }
    }

    // Cancel is always offered. The accept button is added only for a non-null listener, so a null
    // listener gives a dialog that can only be cancelled.
    @Override
    public void showConfirmationAlert(String title, String message, OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.text_cancel, null);
        if (listener != null) {
            builder.setPositiveButton(R.string.text_accept, listener);
        }
        builder.show();
    }

    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, OnConfirmListener listener) {
        showConfirmationAlert(getString(resTitle), getString(resMessage), listener);
    }

    // Uses the resource id as the message, under the generic alert_title.
    @Override
    public void showConfirmationAlert(int errorResourceId, OnConfirmListener listener) {
        showConfirmationAlert(R.string.alert_title, errorResourceId, listener);
    }

    @Override
    public void showConfirmationAlert(String message, OnConfirmListener listener) {
        showConfirmationAlert(getString(R.string.alert_title), message, listener);
    }

    // Passes the resource ids straight to the builder and labels the confirming button with
    // buttonText.
    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, @StringRes int buttonText, OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resTitle);
        builder.setMessage(resMessage);
        builder.setNegativeButton(R.string.text_cancel, null);
        if (listener != null) {
            builder.setPositiveButton(buttonText, listener);
        }
        builder.show();
    }

    // Starts AuthActivity in a new task, clearing every activity of the current task, with a
    // boolean extra set to true.
    @Override
    public void tokenOutdated() {
        Intent intent = new Intent(this.getApplicationContext(), AuthActivity.class);
        intent.putExtra("com.evmeza.cool.ui.login.LoginActivity.CLEAR_SESION_PARAM", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

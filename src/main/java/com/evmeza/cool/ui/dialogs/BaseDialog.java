/*
 * Base for dialog fragments shown over a blurred background, whose content view slides in from the
 * bottom after its first layout and slides out before dismissal. After binding views in
 * onViewCreated, it asks the subclass for a container view, waits for that view's first global
 * layout and then runs show(). closeDialog and the back key both go through hide(true), which
 * dismisses once the slide-out animation ends. These steps share the container field, so with a
 * null container there is no slide-in and closing does nothing. BaseView calls are forwarded to
 * the BaseView component found for the activity and parent fragment.
 */
package com.evmeza.cool.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseView;
import com.evmeza.cool.ui.common.ComponentFragment;
import com.evmeza.cool.ui.common.controller.AlertController;

public abstract class BaseDialog extends BlurDialogFragment implements BaseView {

    /**
     * The view that is animated. It is set from getDialogContainer in onViewCreated or by
     * setContainer, and it is read by show, hide and closeDialog.
     */
    private View mContainer;

    private Unbinder mUnbinder;

    /**
     * This listener runs once: it removes itself before calling show(), so later layouts of the
     * container do not replay the slide-in animation.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Below API 16 removeOnGlobalLayoutListener is not available, so the older removal
            // method is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog is not cancelable, so back and outside taps cannot dismiss it directly. The
        // back key is instead routed through the key listener below to onBackPressed, which plays
        // the slide-out first.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean keyHandled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    keyHandled = true;
                }
                // Only the back key is consumed; returning false for any other key leaves its
                // normal handling in place.
                return keyHandled;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first because a subclass's getDialogContainer may return a view field that
        // ButterKnife fills here.
        mUnbinder = ButterKnife.bind(this, view);
        mContainer = getDialogContainer();
        if (mContainer != null) {
            // The listener is registered only when a container exists, because show() reads
            // mContainer without a null check.
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // The Unbinder is dropped after unbinding, since calling unbind a second time throws
            // IllegalStateException.
            mUnbinder = null;
        }
    }

    protected void onBackPressed() {
        // Subclasses may override this to change what the back key does; by default back acts like
        // the close action.
        closeDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            // The key listener is detached before the framework handles the dismissal, so no
            // further back presses reach onBackPressed.
            dialog1.setOnKeyListener(null);
        }
        super.onDismiss(dialog);
    }

    protected void closeDialog() {
        if (mContainer != null) {
            // A request that arrives while an animation is still running is ignored, so pressing
            // close during the slide-in, or again during the slide-out, does nothing. An ended or
            // absent animation allows closing.
            boolean readyToClose = mContainer.getAnimation() == null || mContainer.getAnimation().hasEnded();
            if (readyToClose) {
                hide(true);
            }
        }
    }

    protected boolean isReallyAdded() {
        // Requires both that the fragment is added and that an activity exists, because callers
        // use the activity to load animations and to look up components.
        return isAdded() && getActivity() != null;
    }

    protected synchronized void hide(boolean close) {
        if (isReallyAdded()) {
            // When attached, the slide-out plays and, if close is true, dismiss runs from its end
            // callback. With close false the container animates out but the dialog stays.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (close) {
                        dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            // Any earlier animation is cleared first so that the new one replaces it on the
            // container.
            mContainer.clearAnimation();
            mContainer.setAnimation(animation);
            animation.start();
        } else {
            // When the fragment is not attached, no animation is loaded and the dialog is
            // dismissed at once.
            dismiss();
        }
    }

    protected synchronized void show() {
        // Needs an activity and a non-null mContainer. It is reached only from the layout
        // listener, which is registered only when a container was found.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        mContainer.setAnimation(animation);
        animation.start();
    }

    /**
     * Utility method to be called by the subclasses when instantiating the dialog's container
     */
    public void setContainer(View container) {
        // This overrides the container taken from getDialogContainer; whichever view is set last
        // is the one that show, hide and closeDialog animate.
        mContainer = container;
    }

    /*
     * abstract methods
     */

    /**
     * Implementations must return the View that will be considered as Dialog's container.
     * This will be used for the slide in and slide out animations.
     */
    public abstract View getDialogContainer();

    /*
     * delegate methods
     */
    @Override
    public void tokenOutdated() {
        // Each BaseView method forwards to the BaseView component resolved from the activity and
        // parent fragment, so loading indicators and alerts are shown by the host. When the dialog
        // is not attached, the call is dropped.
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).tokenOutdated();
        }
    }

    @Override
    public void showLoading() {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).hideLoading();
        }
    }

    @Override
    public void showAlert(String title, String message) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(title, message);
        }
    }

    @Override
    public void showAlert(String title, String message, DialogInterface.OnDismissListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(title, message, listener);
        }
    }

    @Override
    public void showAlert(@StringRes int title, @StringRes int message) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(title, message);
        }
    }

    @Override
    public void showAlert(@StringRes int resTitle, @StringRes int resMessage, DialogInterface.OnDismissListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(resTitle, resMessage, listener);
        }
    }

    @Override
    public void showAlert(int errorResourceId) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(errorResourceId);
        }
    }

    @Override
    public void showAlert(int errorResourceId, DialogInterface.OnDismissListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(errorResourceId, listener);
        }
    }

    @Override
    public void showAlert(String message) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(message);
        }
    }

    @Override
    public void showAlert(String message, DialogInterface.OnDismissListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showAlert(message, listener);
        }
    }

    @Override
    public void showConfirmationAlert(String title, String message, AlertController.OnConfirmListener listener) {
        if (isReallyAdded()) {
            // Confirmation variants pass the listener through unchanged, so the caller's listener
            // reaches the host's implementation exactly as given.
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showConfirmationAlert(title, message, listener);
        }
    }

    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, AlertController.OnConfirmListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showConfirmationAlert(resTitle, resMessage, listener);
        }
    }

    @Override
    public void showConfirmationAlert(int errorResourceId, AlertController.OnConfirmListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showConfirmationAlert(errorResourceId, listener);
        }
    }

    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, @StringRes int buttonText, AlertController.OnConfirmListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showConfirmationAlert(resTitle, resMessage, buttonText, listener);
        }
    }

    @Override
    public void showConfirmationAlert(String message, AlertController.OnConfirmListener listener) {
        if (isReallyAdded()) {
            ComponentFragment.getComponent(getActivity(), getParentFragment(), BaseView.class).showConfirmationAlert(message, listener);
        }
    }
}

/*
 * Base fragment that passes alert, confirmation, loading and expired-token requests to controllers
 * found through getComponent on its host. It also ties an optional presenter to its lifecycle. The
 * presenter restores state from the fragment arguments in onViewCreated, is resumed and paused
 * with the fragment, and writes its state back to those same arguments on each pause. Alert and
 * token calls go through only while amIReady holds: the fragment must be added, attached to an
 * activity and between onViewCreated and onDestroyView. Loading calls skip that check and swallow
 * IllegalStateException instead.
 */
package com.evmeza.cool.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.MenuItem;
import android.view.View;

import com.evmeza.cool.presenter.BasePresenter;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.common.controller.LoadingController;
import com.evmeza.cool.ui.common.controller.OauthController;
import com.evmeza.cool.ui.common.controller.ToolbarController;

public class BaseFragment extends ButterKnifeFragment implements BaseView {

    /**
     * Stays null until setBasePresenter receives a BasePresenter; every lifecycle call below
     * checks it for null before using it.
     */
    private BasePresenter mBasePresenter;

    /**
     * True only between onViewCreated and onDestroyView; amIReady reads it to decide whether
     * alerts may be shown.
     */
    private boolean mIsViewCreated;

    /**
     * Subclasses set this before onViewCreated runs, which pushes the value to the toolbar
     * controller; the default is false.
     */
    protected Boolean overlapToolbar = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Takes Object so any presenter can be passed; one that is not a BasePresenter is ignored and
     * leaves the previous presenter in place.
     */
    public void setBasePresenter(Object presenter) {
        if (presenter instanceof BasePresenter) {
            mBasePresenter = (BasePresenter) presenter;
        }
    }

    /**
     * Overridable hooks: the base implementations do nothing or return false.
     */
    public boolean onBackFromNavigation() {
        return false;
    }

    public void onInvalidateToolbar() {

    }

    public boolean onToolbarMenuItemClick(MenuItem item) {
        return false;
    }

    public void onToolbarSpinnerItemClick(int position) {

    }

    public void onReload() {

    }

    /**
     * Each showAlert and showConfirmationAlert overload does nothing unless amIReady holds.
     * Otherwise it forwards its arguments unchanged to the host's AlertController, found by a
     * non-optional lookup.
     */
    @Override
    public void showAlert(String title, String error) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(title, error);
        }
    }

    @Override
    public void showAlert(String title, String error, DialogInterface.OnDismissListener listener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(title, error, listener);
        }
    }

    @Override
    public void showAlert(@StringRes int resTitle, @StringRes int resError) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(resTitle, resError);
        }
    }

    @Override
    public void showAlert(@StringRes int resTitle, @StringRes int resError, DialogInterface.OnDismissListener listener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(resTitle, resError, listener);
        }
    }

    @Override
    public void showAlert(@StringRes int errorResourceId) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(errorResourceId);
        }
    }

    @Override
    public void showAlert(@StringRes int errorResourceId, DialogInterface.OnDismissListener listener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(errorResourceId, listener);
        }
    }

    @Override
    public void showAlert(String errorMessage) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(errorMessage);
        }
    }

    @Override
    public void showAlert(String errorMessage, DialogInterface.OnDismissListener listener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showAlert(errorMessage, listener);
        }
    }

    @Override
    public void showConfirmationAlert(String title, String error, AlertController.OnConfirmListener onConfirmListener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showConfirmationAlert(title, error, onConfirmListener);
        }
    }

    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resError, AlertController.OnConfirmListener onConfirmListener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showConfirmationAlert(resTitle, resError, onConfirmListener);
        }
    }

    @Override
    public void showConfirmationAlert(@StringRes int errorResourceId, AlertController.OnConfirmListener onConfirmListener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showConfirmationAlert(errorResourceId, onConfirmListener);
        }
    }

    @Override
    public void showConfirmationAlert(String errorMessage, AlertController.OnConfirmListener onConfirmListener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showConfirmationAlert(errorMessage, onConfirmListener);
        }
    }

    @Override
    public void showConfirmationAlert(@StringRes int resTitle, @StringRes int resError, @StringRes int buttonText, AlertController.OnConfirmListener onConfirmListener) {
        if (amIReady()) {
            AlertController controller = (AlertController) getComponent(AlertController.class);
            controller.showConfirmationAlert(resTitle, resError, buttonText, onConfirmListener);
        }
    }

    /**
     * An optional lookup, like the one in onViewCreated, so hosts without a toolbar controller
     * skip it.
     */
    public void setToolbarOverlap(boolean overlap) {
        ToolbarController activityController = (ToolbarController) getComponent(ToolbarController.class, true);
        if (activityController != null) {
            activityController.setToolbarOverlap(overlap);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the toolbar and presenter work, so alerts they trigger already pass amIReady.
        mIsViewCreated = true;
        ToolbarController toolbarController = (ToolbarController) getComponent(ToolbarController.class, true);
        if (toolbarController!=null) {
            // The toolbar is refreshed each time this fragment's view is created, including when
            // it returns from the back stack.
            toolbarController.invalidateToolbar();
        }
        setToolbarOverlap(overlapToolbar);
        if (mBasePresenter!=null) {
            // The arguments bundle acts as the presenter's state store, and saveState in onPause
            // writes to the same bundle; getArguments is null if no arguments were set.
            mBasePresenter.restoreState(getArguments());
        }
    }



    @Override
    public void onDestroyView() {
        // Cleared before super, so alerts raised during view teardown are dropped.
        mIsViewCreated = false;
        super.onDestroyView();
    }

    protected boolean amIReady() {
        // Example: after onDestroyView with the fragment still added, isReallyAdded is true but
        // the flag is false, so alerts are skipped.
        return isReallyAdded() && mIsViewCreated;
    }

    protected boolean isReallyAdded() {
        // Checks getActivity as well as isAdded, so a fragment that reports added but has no
        // activity counts as not added.
        return isAdded() && getActivity()!=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBasePresenter!=null) {
            mBasePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBasePresenter!=null) {
            mBasePresenter.onPause();
            // Pauses first, then saves into the arguments bundle that onViewCreated later passes
            // to restoreState.
            mBasePresenter.saveState(getArguments());
        }
    }

    @Override
    public void showLoading() {
        try {
            // This is a non-optional lookup with no amIReady check. An IllegalStateException from
            // the lookup or the call is printed and swallowed, so the caller never sees it.
            LoadingController controller = (LoadingController) getComponent(LoadingController.class, false);
            controller.showLoading();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Same handling as showLoading.
            LoadingController controller = (LoadingController) getComponent(LoadingController.class, false);
            controller.hideLoading();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tokenOutdated() {
        // Guarded like the alerts; when the view is gone, the expired token is not reported at
        // all.
        if (amIReady()) {
            OauthController controller = (OauthController) getComponent(OauthController.class);
            controller.tokenOutdated();
        }
    }

    /**
     * Defaults to true, unlike the boolean hooks above, which default to false.
     */
    public boolean onBackPressed() {
        return true;
    }
}

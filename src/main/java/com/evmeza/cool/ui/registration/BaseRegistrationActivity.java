/*
 * Base for multi-step registration screens, holding a title and a Next button. next and back run
 * the overridable onStepNext and onStepBack on the UI thread, and activity results are forwarded
 * to the fragment in the frame container. After each accepted Next, further Next taps are blocked
 * for the platform's medium animation time, so a quick double tap cannot skip a step.
 */
package com.evmeza.cool.ui.registration;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;

public class BaseRegistrationActivity extends BaseActivity implements RegistrationController {

    @BindView(R.id.registration_title)
    protected TextView mRegistrationTitle;

    @BindView(R.id.registration_next)
    protected TextView mNextButton;

    private boolean mNavigationEnabled = true;

    @Override
    public final synchronized void back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onStepBack();
            }
        });
    }

    @Override
    public final synchronized void next() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the flag is false, Next requests are dropped rather than queued.
                if (mNavigationEnabled) {
                    disableNavigationTemporally();
                    onStepNext();
                }
            }
        });
    }

    private void disableNavigationTemporally() {
        mNavigationEnabled = false;
        mNextButton.setEnabled(false);

        // The delay is the platform's config_mediumAnimTime in milliseconds. If the activity is no
        // longer alive when it ends, the button is not enabled again.
        mNextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    mNavigationEnabled = true;
                    mNextButton.setEnabled(true);
                }
            }
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    protected void onStepBack() {
        //Intended to be overriden
    }

    protected void onStepNext() {
        //Intended to be overriden
    }

    /**
     * Steps start screens (the scanner) through this activity, so their results are passed on to
     * the step shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded when the container holds no fragment.
        Fragment step = getCurrentFragment(getFrameContainerID());
        if (step != null) {
            step.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.registration_next)
    void onNextClicked() {
        next();
    }

    @Override
    public void setPageTitle(String title) {
        mRegistrationTitle.setText(title);
    }

    @Override
    public void setPageTitle(@StringRes int title) {
        mRegistrationTitle.setText(title);
    }

    @Override
    public void setNextButtonTitle(@StringRes int title) {
        mNextButton.setText(title);
    }

    @Override
    protected void onBackFromNavigation() {
        // The step-back request is made first, and the base class's own back handling follows it.
        back();
        super.onBackFromNavigation();
    }
}

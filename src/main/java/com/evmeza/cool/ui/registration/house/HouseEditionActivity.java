/*
 * Hosts the house-edition screen and returns its outcome to the caller. On first creation it reads
 * the house id and editing flag from the launching intent and shows a HouseEditionFragment with
 * them as the root section. The fragment reports back through the HouseEditionController methods,
 * which set the result and finish the activity.
 */
package com.evmeza.cool.ui.registration.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;

public class HouseEditionActivity extends BaseActivity implements HouseEditionController {

    public static final String IS_EDITING_KEY = "com.evmeza.cool.HouseRegistrationActivity.IS_EDITING_KEY";
    public static final String HOUSE_ID = "com.evmeza.cool.HouseRegistrationActivity.HOUSE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.navigation_layout);

        super.onCreate(savedInstanceState);

        Fragment currentFragment = getCurrentFragment(R.id.navigation_content_frame);

        // After a configuration change the fragment manager restores the existing fragment, so a
        // new root is created only when the frame is empty.
        if (currentFragment == null) {

            Bundle arguments = getIntent().getExtras();

            // With no extras, no fragment is added and the content frame stays empty.
            if (arguments != null) {
                // A missing id defaults to -1, which is passed to the fragment unchanged.
                long houseId = arguments.getLong(HOUSE_ID, -1);
                boolean isEditing = arguments.getBoolean(IS_EDITING_KEY, false);

                Fragment rootFragment = HouseEditionFragment.newInstance(houseId, isEditing);
                navigateToRootSection(rootFragment, null);
            }
        }
    }

    @Override
    public void notifyEditionCompleted() {
        Intent intent = getIntent();
        // The launching intent, extras included, is returned as the result data, so the caller
        // gets back the same HOUSE_ID it sent.
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void notifyEditionCancelled() {
        setResult(Activity.RESULT_CANCELED);

        finish();
    }
}

/*
 * Hosts the main screen, a navigation drawer over a root section that starts as the home fragment,
 * and launches the other screens from drawer or home actions. Logout goes through the injected
 * presenter, which calls back onLogout to switch to the auth screen. House and device registration
 * are handed to coordinator objects that are held in fields while a flow runs. Their callbacks
 * clear the field and force home to be rebuilt. Results from started screens arrive in
 * onActivityResult, where this class's own request codes rebuild home and any other code is
 * forwarded to whichever coordinators are alive.
 */
package com.evmeza.cool.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.common.controller.BackgroundColorController;
import com.evmeza.cool.ui.dialogs.StatsDeviceOrientationDialog;
import com.evmeza.cool.ui.home.HomeFragment;
import com.evmeza.cool.ui.main.navigation.NavigationFragment;
import com.evmeza.cool.ui.registration.NewDeviceCoordinator;
import com.evmeza.cool.ui.registration.RegistrationCoordinator;
import com.evmeza.cool.ui.registration.house.HouseEditionActivity;
import com.evmeza.cool.ui.stats.consumption.ConsumptionStatsActivity;
import com.evmeza.cool.ui.stats.temp.TempStatsActivity;
import com.evmeza.cool.ui.test.TestDeviceActivity;
import com.evmeza.cool.ui.user.invite.UserInviteActivity;
import com.evmeza.cool.ui.user.profile.UserProfileActivity;
import com.evmeza.cool.ui.weather.WeatherActivity;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView, BackgroundColorController {

    /**
     * Request codes for screens started for a result; onActivityResult matches these three and
     * hands every other code to the coordinators.
     */
    private static final int USER_PROFILE_CODE = 4935;
    private static final int TEST_DEVICE_CODE = 4936;
    private static final int EDIT_HOUSE_CODE = 43875;

    @Inject MainPresenter mPresenter;

    /**
     * Non-null only while a flow is running: addNewHouse or addNewHouseDevice creates it, and its
     * callback sets it back to null, which also stops results being forwarded to it.
     */
    private RegistrationCoordinator mRegistrationCoordinator;
    private NewDeviceCoordinator mNewDeviceCoordinator;
    /**
     * Success and error are handled alike: the flow is dropped and home is rebuilt with force set.
     */
    private final RegistrationCoordinator.Callback mRegistrationCoordinatorCallback = new RegistrationCoordinator.Callback() {
        @Override
        public void onRegistrationSuccess() {
            mRegistrationCoordinator = null;
            goToHome(true);
        }

        @Override
        public void onRegistrationError() {
            mRegistrationCoordinator = null;
            goToHome(true);
        }
    };

    private final NewDeviceCoordinator.Callback mNewDeviceCoordinatorCallback = new NewDeviceCoordinator.Callback() {
        @Override
        public void onRegistrationSuccess() {
            mNewDeviceCoordinator = null;
            goToHome(true);
        }

        @Override
        public void onRegistrationError() {
            mNewDeviceCoordinator = null;
            goToHome(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before setContentView so that the layout is inflated with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // Injection fills mPresenter using MainModule, which receives this activity as the view.
        DaggerMainComponent
                .builder()
                .appComponent(EvmezaApp.get(this).component())
                .mainModule(new MainModule(this))
                .build().inject(this);

        initDrawer(NavigationFragment.newInstance());
        initBackground();

        // The first root section is home, without forcing.
        goToHome(false);
    }

    @OnClick(R.id.activity_main_menu_button)
    void onMenuClick() {
        openDrawer();
    }

    @Override
    public void goToWeather(long houseId) {
        Intent intent = new Intent(this, WeatherActivity.class);
        intent.putExtra("com.evmeza.cool.ui.weather.WeatherActivity.KEY_HOUSE_ID", houseId);

        // The gradient colours held by the base class are passed along with the house id.
        intent.putExtra("com.evmeza.cool.ui.weather.WeatherActivity.KEY_GRADIENT_START_ID", mStartGradientColor);
        intent.putExtra("com.evmeza.cool.ui.weather.WeatherActivity.KEY_GRADIENT_END_ID", mEndGradientColor);

        startActivity(intent);
    }

    @Override
    public void goToHome(boolean force) {
        // Coordinator callbacks and returned results also land here, so any loading indicator is
        // cleared before the root section is replaced with a fresh home fragment; force is passed
        // through unchanged.
        hideLoading();
        navigateToRootSection(HomeFragment.newInstance(), TransitionAnimation.fade(), force);
        closeDrawer();
    }

    @Override
    public void goToProfile() {
        closeDrawer();
        Intent intent = new Intent(this, UserProfileActivity.class);
        // Started for a result so that returning from the profile rebuilds home through
        // onActivityResult.
        startActivityForResult(intent, USER_PROFILE_CODE);
    }

    @Override
    public void goToInvite() {
        closeDrawer();
        Intent intent = new Intent(this, UserInviteActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToHelp() {

    }

    @Override
    public void doLogout() {
        // The presenter asks the login interactor to log out, and on success it calls onLogout.
        mPresenter.doLogout();
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(this, AuthActivity.class);
        // finish removes this screen, so pressing back from the auth screen cannot return to it.
        startActivity(intent);
        finish();
    }

    @Override
    public void addNewHouse(boolean mustLogout, boolean deleteGatewayOnFail) {
        // An existing coordinator is reused and initialised again with the new flags and callback
        // instead of being replaced.
        if(mRegistrationCoordinator == null){
            mRegistrationCoordinator = new RegistrationCoordinator();
        }
        mRegistrationCoordinator.init(this, mustLogout, deleteGatewayOnFail, mRegistrationCoordinatorCallback);
    }

    @Override
    public void addNewHouseDevice(long houseId, boolean mustLogout, boolean deleteGatewayOnFail) {
        if(mNewDeviceCoordinator == null){
            mNewDeviceCoordinator = new NewDeviceCoordinator();
        }
        mNewDeviceCoordinator.init(houseId, this, mustLogout, deleteGatewayOnFail, mNewDeviceCoordinatorCallback);
    }

    @Override
    public void goToHouseDetail(long houseId) {
        Bundle bundle = new Bundle();
        // Opens the house screen in editing mode; its result under EDIT_HOUSE_CODE rebuilds home.
        bundle.putLong("com.evmeza.cool.HouseRegistrationActivity.HOUSE_ID", houseId);
        bundle.putBoolean("com.evmeza.cool.HouseRegistrationActivity.IS_EDITING_KEY", true);

        navigateForResult(HouseEditionActivity.class, 0, bundle, EDIT_HOUSE_CODE, TransitionAnimation.fade());
    }

    @Override
    public void goToTestDevice(long deviceId) {
        Bundle bundle = new Bundle();
        bundle.putLong("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", deviceId);

        navigateForResult(TestDeviceActivity.class, 0, bundle, TEST_DEVICE_CODE, TransitionAnimation.fade());
    }

    @Override
    public void goToTempStats(long houseId, boolean askForOrientation) {
        // When asked, a dialog is shown instead of navigating; it carries the same stat type 1 and
        // house id and is tagged with its class name string.
        if(askForOrientation){
            StatsDeviceOrientationDialog dialog = StatsDeviceOrientationDialog.newInstance(1, houseId);
            dialog.show(getSupportFragmentManager(), dialog.getClass().toString());
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_HOUSE_ID", houseId);
            // Type 1 selects this variant; goToHumidityStats opens the same activity with 2.
            bundle.putInt("com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_STAT_TYPE", 1);

            navigate(TempStatsActivity.class, 0, bundle, TransitionAnimation.fade());
        }
    }

    @Override
    public void goToHumidityStats(long houseId, boolean askForOrientation) {
        if(askForOrientation){
            StatsDeviceOrientationDialog dialog = StatsDeviceOrientationDialog.newInstance(2, houseId);
            dialog.show(getSupportFragmentManager(), dialog.getClass().toString());

        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_HOUSE_ID", houseId);
            bundle.putInt("com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_STAT_TYPE", 2);

            navigate(TempStatsActivity.class, 0, bundle, TransitionAnimation.fade());
        }
    }

    @Override
    public void goToConsumptionStats(long houseId, boolean askForOrientation) {
        if(askForOrientation){
            StatsDeviceOrientationDialog dialog = StatsDeviceOrientationDialog.newInstance(3, houseId);
            dialog.show(getSupportFragmentManager(), dialog.getClass().toString());
        } else {
            Bundle bundle = new Bundle();
            // Uses the temperature screen's house-id key and adds no stat type.
            bundle.putLong("com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_HOUSE_ID", houseId);

            navigate(ConsumptionStatsActivity.class, 0, bundle, TransitionAnimation.fade());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case USER_PROFILE_CODE:
                goToHome(true);
                break;
            case TEST_DEVICE_CODE:
                goToHome(true);
                break;
            case EDIT_HOUSE_CODE:
                goToHome(true);
                break;
            default:
                // Both coordinators can be alive at once, and each one receives the result; when
                // neither exists, the result is ignored.
                if(mRegistrationCoordinator != null){
                    mRegistrationCoordinator.onActivityResult(requestCode, resultCode, data);
                }
                if(mNewDeviceCoordinator != null){
                    mNewDeviceCoordinator.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void setBackgroundGradient(int startColor, int endColor) {
        // Animates from the current background to the new colour pair, using a fixed 1000 passed
        // to the base class.
        animateBackgroundToColors(startColor, endColor, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: an open drawer is only closed; a non-empty back stack
        // pops normally; otherwise the current fragment decides. For example, with the drawer
        // closed, no back-stack entries and a BaseFragment that returns true, the default handling
        // runs and, with nothing to pop, finishes the activity.
        Fragment fragment = getCurrentFragment(getFrameContainerID());
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean shouldPop = true;
        // close the drawer first if it is open
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            if(fragmentManager.getBackStackEntryCount() > 0){
                shouldPop = true;
            } else {
                if(fragment instanceof BaseFragment){
                    shouldPop = ((BaseFragment) fragment).onBackPressed();
                } else {
                    // A fragment that is not a BaseFragment has no say, so back is swallowed at
                    // the root.
                    shouldPop = false;
                }
            }

            if(shouldPop){
                super.onBackPressed();
            }
        }
    }
}

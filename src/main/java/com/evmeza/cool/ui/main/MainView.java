/*
 * Contract that the main screen implements, covering navigation, the registration flows and
 * logout. MainPresenterImpl calls back onLogout, and closeDrawer is exposed so that callers
 * outside the activity can close the drawer.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.ui.common.BaseView;

public interface MainView extends BaseView {

    void goToWeather(long houseId);

    /**
     * With force set, home is rebuilt even when it is already shown; this is used after flows and
     * returned results.
     */
    void goToHome(boolean force);

    void goToProfile();

    void goToInvite();

    void goToHelp();

    void doLogout();

    void onLogout();

    void closeDrawer();

    void addNewHouse(boolean mustLogout, boolean deleteGatewayOnFail);

    void addNewHouseDevice(long houseId, boolean mustLogout, boolean deleteGatewayOnFail);

    void goToHouseDetail(long houseId);

    void goToTestDevice(long deviceId);

    void goToTempStats(long houseId, boolean askForOrientation);

    void goToHumidityStats(long houseId, boolean askForOrientation);

    void goToConsumptionStats(long houseId, boolean askForOrientation);
}

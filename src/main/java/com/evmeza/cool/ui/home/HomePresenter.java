/*
 * Contract for the home screen presenter: loading the house list and one house's detail,
 * geofencing houses, and budget messages.
 */
package com.evmeza.cool.ui.home;

import android.content.SharedPreferences;

import com.evmeza.cool.data.logic.EvmezaHouseData;

import java.util.List;

public interface HomePresenter {
    void loadHouses();
    void loadHouseDetail(long id);
    void startGeofencing(List<EvmezaHouseData> houses);
    void getMyBudgetMessage(Long houseId, SharedPreferences sharedPreferences);
}

/*
 * Callbacks the home presenter drives on the screen: rendering houses and one house's detail,
 * navigation actions, and showing a budget message by id.
 */
package com.evmeza.cool.ui.home;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void renderHouses(List<EvmezaHouseData> houses);

    void renderHouseDetail(EvmezaHouseData house);

    void onHouseSelected(EvmezaHouseData house);

    void addNewHouse();

    void goToRoomTemp();

    void goToBudget();

    void goToStats();

    void showBudgetMessage(int messageId);
}

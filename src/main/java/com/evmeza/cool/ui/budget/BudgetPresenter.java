/*
 * Operations the budget screen asks of its presenter: load and pause a house budget, step through
 * cost simulations, change the goal, and open the configuration or the device consumption.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;

public interface BudgetPresenter {
    void loadHouseCost(long houseId);
    void changeBudgetPause(long houseId, boolean pause);
    void manageCostData(EvmezaMyBudgetCostData data);
    void previousSimulation();
    void nextSimulation();
    void changeHouseGoalCost(Long houseId, Double moneyCost, Double temperatureVariation);
    void onEditConfigurationClicked();
    void onStartConfigurationClicked();
    void showDevicesConsumption(Long houseId);
}

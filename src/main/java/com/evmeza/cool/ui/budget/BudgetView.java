/*
 * Rendering and navigation calls the budget presenter makes on its screen; loading and alert calls
 * come through BaseView.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaSimulationData;
import com.evmeza.cool.ui.budget.dialog.HouseCostSimulationChangeDialog;
import com.evmeza.cool.ui.common.BaseView;

public interface BudgetView extends BaseView {
    /**
     * current is a zero-based index into the presenter's simulation list, and total is that list's
     * size.
     */
    void setSimulationPosition(int current, int total);
    void showSendSimulationConfirm(double currentTemperatureVariation, EvmezaSimulationData simulationData, HouseCostSimulationChangeDialog.Callback callback);
    void printNewObjectiveValue(int cost);
    void renderFirstTimeAdvice();
    void renderScheduleErrorState();
    void renderCostData(EvmezaMyBudgetCostData data);
    void renderPauseState(boolean animate);
    void renderPlayState(boolean animate);
    void renderLearningState(int percentage);
    void renderChangesProfilesState();
    void showConfiguration(EvmezaMyBudgetCostData data);
    void showDevicesConsumptionDialog(EvmezaDeviceCosts data);
    /**
     * The presenter reads this id when reloading after a pause change and when sending a confirmed
     * goal.
     */
    long getHouseId();
}

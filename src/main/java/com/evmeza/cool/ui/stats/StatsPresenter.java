/*
 * Contract for requesting a house's stats for display.
 */
package com.evmeza.cool.ui.stats;

public interface StatsPresenter {

    void loadHouseStats(long houseId);

}

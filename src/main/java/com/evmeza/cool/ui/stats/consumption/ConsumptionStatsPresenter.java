/*
 * Contract for requesting a house's consumption stats over a time range.
 */
package com.evmeza.cool.ui.stats.consumption;

public interface ConsumptionStatsPresenter {

	void loadConsumptionStats(long houseId, long startDate, long endDate, int groupType);
	
}

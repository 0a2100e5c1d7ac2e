/*
 * View contract that adds consumption-stats rendering to BaseView; the presenter passes a null
 * list on business errors.
 */
package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface ConsumptionStatsView extends BaseView {

	void renderConsumptionStats(List<EvmezaHouseConsumptionStats> stats);
	
}

/*
 * View contract for the stats screen, adding to BaseView a step that renders a house's device
 * stats.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface StatsView extends BaseView {
    void renderHouseStats(List<EvmezaDeviceStatsData> stats);
}

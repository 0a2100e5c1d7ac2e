/*
 * View for the temperature stats screen; renderStats may receive null, meaning there are no stats
 * to show.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

/**
 * MVP - View
 */

public interface TempStatsView extends BaseView {

    void renderStats(List<EvmezaHouseWeatherStats> stats);
}

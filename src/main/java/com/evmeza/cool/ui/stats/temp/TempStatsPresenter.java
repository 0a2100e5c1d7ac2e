/*
 * Contract for loading one house's temperature stats over a date range.
 */
package com.evmeza.cool.ui.stats.temp;

/**
 * MVP - Presenter
 */

public interface TempStatsPresenter {
    public void loadTempStats(long houseId, long dateStart, long dateEnd);
}

/*
 * Operations the configuration dialog calls on its presenter: loading devices and rates, stepping
 * back between pages, and saving device energy, the invoice type, and either a flat or a
 * time-banded rate.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.util.Pair;

import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;

import java.util.List;
import java.util.Map;

public interface ConfigPresenter {

    void loadDevices(Long houseId);

    /**
     * currentPosition is expected to be one of ConfigView's page constants.
     */
    void onBackClicked(int currentPosition);

    void loadRate(Long rateId);

    void saveDeviceEnergy(List<Pair<Long, Double>> deviceEnergyPairList);

    void saveInvoiceType(Long houseId, String invoiceType, int invoiceDay, String rateType);

    void saveNotDiscrimination(Long rateId, Double costrate);

    void saveDiscrimination(Long mRateId, Map<String, String> data);

    void setEvmezaCostData(EvmezaMyBudgetCostData costData);
}

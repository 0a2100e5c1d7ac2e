/*
 * Callbacks the configuration presenter makes on its dialog: switching pages, closing, filling in
 * devices and a loaded rate, and supplying the house id that rate saves need.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface ConfigView extends BaseView {

    /**
     * Page indices that onBackClicked compares against: energy is first, invoice second, and the
     * banded rate third.
     */
    int ENERGY_FRAGMENT_POSITION = 0;
    int INVOICE_FRAGMENT_POSITION = 1;
    int INVOICE_DISCRIMINATION_POSITION = 2;

    long getHouseId();
    void closeDialog();
    void setDevices(List<EvmezaDeviceData> deviceDatas);
    void changeToEnergyView();
    void changeToNoDiscriminationView(Long rateId);
    void changeToDiscriminationView(Long rateId);
    void changeToInvoiceView(EvmezaMyBudgetCostData costData);
    void setRate(EvmezaRateData object);
}

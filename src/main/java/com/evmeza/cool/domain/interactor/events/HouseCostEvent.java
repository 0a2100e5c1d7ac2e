package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;

/**
 * Wraps a EvmezaMyBudgetCostData object for delivery to onSuccess.
 */
public class HouseCostEvent extends Event<EvmezaMyBudgetCostData> {
    public HouseCostEvent(EvmezaMyBudgetCostData data, boolean success) {
        super(data, success);
    }
}

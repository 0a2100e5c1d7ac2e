package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseMyBudgetMessage;

/**
 * Carries a EvmezaHouseMyBudgetMessage, which getData() hands to onSuccess.
 */
public class BudgetMessageEvent extends Event<EvmezaHouseMyBudgetMessage> {
    public BudgetMessageEvent(EvmezaHouseMyBudgetMessage data, boolean success) {
        super(data, success);
    }
}

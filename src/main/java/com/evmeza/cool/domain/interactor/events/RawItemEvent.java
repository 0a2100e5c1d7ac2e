package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaItem;

/**
 * A single EvmezaItem. CurrencyEvent and LanguagesEvent carry lists of them.
 */
public class RawItemEvent extends Event<EvmezaItem> {

    public RawItemEvent(EvmezaItem rawItem, boolean success) {
        super(rawItem, success);
    }
}

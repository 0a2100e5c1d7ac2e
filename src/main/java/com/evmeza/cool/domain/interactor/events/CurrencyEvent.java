package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaItem;

import java.util.List;

/**
 * The payload is a list of EvmezaItem, and the list may be null.
 */
public class CurrencyEvent extends Event<List<EvmezaItem>> {

    public CurrencyEvent(List<EvmezaItem> rawItemList, boolean success) {
        super(rawItemList, success);
    }
}

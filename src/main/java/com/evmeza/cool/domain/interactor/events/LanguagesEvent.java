package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaItem;

import java.util.List;

/**
 * Same payload type as CurrencyEvent, a list of EvmezaItem.
 */
public class LanguagesEvent extends Event<List<EvmezaItem>> {
    public LanguagesEvent(List<EvmezaItem> languagesData, boolean success) {
        super(languagesData, success);
    }
}

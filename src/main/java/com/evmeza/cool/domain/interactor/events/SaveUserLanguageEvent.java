package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaItem;

/**
 * Wraps one EvmezaItem, the same payload type as RawItemEvent.
 */
public class SaveUserLanguageEvent extends Event<EvmezaItem> {
    public SaveUserLanguageEvent(EvmezaItem data, boolean success) {
        super(data, success);
    }
}

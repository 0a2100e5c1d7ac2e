package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseData;

/**
 * A single EvmezaHouseData. HousesEvent carries the list form.
 */
public class HouseEvent extends Event<EvmezaHouseData> {
    public HouseEvent(EvmezaHouseData data, boolean success) {
        super(data, success);
    }
}

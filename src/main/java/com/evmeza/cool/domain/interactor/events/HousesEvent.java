package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseData;

import java.util.List;

/**
 * The list form of HouseEvent, with one EvmezaHouseData per entry.
 */
public class HousesEvent extends Event<List<EvmezaHouseData>> {

    public HousesEvent(List<EvmezaHouseData> data, boolean success) {
        super(data, success);
    }
}

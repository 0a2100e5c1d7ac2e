package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaScheduleData;

import java.util.List;

/**
 * A list of EvmezaScheduleData. ScheduleEvent carries a single entry.
 */
public class SchedulesEvent extends Event<List<EvmezaScheduleData>> {

    public SchedulesEvent(List<EvmezaScheduleData> data, boolean success) {
        super(data, success);
    }
}

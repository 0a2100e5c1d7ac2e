package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaScheduleData;

/**
 * A single EvmezaScheduleData. SchedulesEvent carries the list form.
 */
public class ScheduleEvent extends Event<EvmezaScheduleData> {

    public ScheduleEvent(EvmezaScheduleData data, boolean success) {
        super(data, success);
    }
}

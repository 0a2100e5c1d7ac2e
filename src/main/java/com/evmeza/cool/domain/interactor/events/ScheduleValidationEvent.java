package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaPeriodData;

/**
 * Always marked successful. Only the EvmezaPeriodData payload varies.
 */
public class ScheduleValidationEvent extends Event<EvmezaPeriodData> {
    public ScheduleValidationEvent(EvmezaPeriodData data) {
        super(data, true);
    }
}

/*
 * Mutable bean holding a schedule's id, name and list of EvmezaPeriodData. The accessors store and
 * return the list reference itself, so callers share it.
 */
package com.evmeza.cool.data.logic;

import java.util.List;

/**
 * A named schedule and its periods. Id 0 is the "no schedule" entry.
 */
public class EvmezaScheduleData {

    private long id;
    private String name;
    private List<EvmezaPeriodData> periods;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EvmezaPeriodData> getPeriods() {
        return periods;
    }

    public void setPeriods(List<EvmezaPeriodData> periods) {
        this.periods = periods;
    }
}

/*
 * Plain holder pairing a rate's nullable id with its list of EvmezaRatePeriodData. Unlike its
 * neighbours it is not Parcelable and has no logic.
 */
package com.evmeza.cool.data.logic;

import java.util.List;

public class EvmezaRateData {

    private Long id;
    private List<EvmezaRatePeriodData> periods;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<EvmezaRatePeriodData> getPeriods() {
        return periods;
    }

    public void setPeriods(List<EvmezaRatePeriodData> periods) {
        this.periods = periods;
    }

}

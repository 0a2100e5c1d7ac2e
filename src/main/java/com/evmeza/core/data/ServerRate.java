/*
 * Mutable holder for a rate: a nullable boxed id and its list of periods.
 */
package com.evmeza.core.data;

import java.util.List;

public class ServerRate {

    private Long id;
    private List<ServerRatePeriod> periods;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so edits by callers alter this object.
     */
    public List<ServerRatePeriod> getPeriods() {
        return periods;
    }

    public void setPeriods(List<ServerRatePeriod> periods) {
        this.periods = periods;
    }
}

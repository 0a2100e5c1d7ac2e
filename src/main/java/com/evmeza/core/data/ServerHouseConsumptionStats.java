/*
 * Read-only summary for one named item: an id, a total time consumption figure and a list of
 * consumption samples.
 */
package com.evmeza.core.data;

import java.util.List;

public class ServerHouseConsumptionStats {
    private long id;
    private String name;
    private double timeConsumption;
    private List<ServerConsumptionStats> consumptionStats;


    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTimeConsumption() {
        return timeConsumption;
    }

    /**
     * Returns the list field directly; it is null when never assigned.
     */
    public List<ServerConsumptionStats> getConsumptionStats() {
        return consumptionStats;
    }
}

/*
 * Read-only schedule carrying an id, a name and a list of periods, none of which this class
 * assigns.
 */
package com.evmeza.core.data;

import java.util.List;

public class ServerScheduleData {

    private long id;
    private String name;
    private List<ServerPeriodData> periods;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ServerPeriodData> getPeriods() {
        return periods;
    }
}

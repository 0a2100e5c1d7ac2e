/*
 * One consumption sample that serves both as a bar-graph point and as a time-frame span. setTime
 * stores the timestamp and caches its zero-based day of month and its month, using the default
 * Calendar time zone. day() and month() read only that cache, so they return 0 until setTime is
 * called. The span runs from the timestamp for timeConsumption further units.
 */
package com.evmeza.cool.data.logic;

import com.evmeza.cool.ui.widget.graph.BarsTimelyGraphView;
import com.evmeza.cool.ui.widget.graph.TimeFrameGraphView;

import java.util.Calendar;

public class EvmezaConsumptionStat implements BarsTimelyGraphView.GraphPoint, TimeFrameGraphView.TimeFrame{
    private float energyConsumption;
    private long timeConsumption;
    private long time;
    private long day;
    private long month;

    public float getEnergyConsumption() {
        return energyConsumption;
    }

    public void setEnergyConsumption(float energyConsumption) {
        this.energyConsumption = energyConsumption;
    }

    public long getTimeConsumption() {
        return timeConsumption;
    }

    public void setTimeConsumption(long timeConsumption) {
        this.timeConsumption = timeConsumption;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Both values are zero-based: a timestamp on 5 March gives day 4 and month 2.
        day = cal.get(Calendar.DAY_OF_MONTH) - 1;
        month = cal.get(Calendar.MONTH);
    }

    @Override
    public long day() {
        return day;
    }

    @Override
    public long month() {
        return month;
    }

    @Override
    public long from() {
        return time;
    }

    /**
     * The end is start plus the stored duration added as-is, e.g. time 1000 with timeConsumption
     * 500 gives 1500.
     */
    @Override
    public long to() {
        return time+timeConsumption;
    }

    /**
     * The plotted value is the time consumed, not energyConsumption.
     */
    @Override
    public long value() {
        return timeConsumption;
    }
}

package com.evmeza.core.data;

/**
 * One time-of-day band of a rate and its cost. id is a Long, so null means no id.
 */
public class ServerRatePeriod {

    private Long id;
    private double cost;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public Long getId() {
        return id;
    }

    public double getCost() {
        return cost;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStopHour() {
        return stopHour;
    }

    public int getStopMinute() {
        return stopMinute;
    }
}

/*
 * Socket event keyed "schedule" with a mode, the current profile and three calendar strings; only
 * the calendar strings have setters.
 */
package com.evmeza.core.data.event;

import com.evmeza.core.data.SocketProfileData;

public class SocketScheduleEvent extends SocketEvent {
    public static final String KEY = "schedule";

    /**
     * mode is an int here, unlike the String mode in SocketModeEvent, so the two events cannot
     * share mode handling without conversion.
     */
    private int mode;
    private SocketProfileData currentProfile;
    private String noCalendarLimit;
    private String nextCalendarPeriod;
    private String stopCalendarPeriod;


    public SocketScheduleEvent() {
        super(KEY);
    }

    /**
     * Returns null when no profile was set.
     */
    public SocketProfileData getCurrentProfile() {
        return currentProfile;
    }

    public int getMode() {
        return mode;
    }

    public String getNextCalendarPeriod() {
        return nextCalendarPeriod;
    }

    public void setNextCalendarPeriod(String nextCalendarPeriod) {
        this.nextCalendarPeriod = nextCalendarPeriod;
    }

    public String getNoCalendarLimit() {
        return noCalendarLimit;
    }

    public void setNoCalendarLimit(String noCalendarLimit) {
        this.noCalendarLimit = noCalendarLimit;
    }

    public String getStopCalendarPeriod() {
        return stopCalendarPeriod;
    }

    public void setStopCalendarPeriod(String stopCalendarPeriod) {
        this.stopCalendarPeriod = stopCalendarPeriod;
    }
}

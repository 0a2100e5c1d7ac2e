/*
 * Socket event keyed "mode" carrying the mode, a time, the relay status, the current profile and
 * three calendar-related strings, each with a getter and setter.
 */
package com.evmeza.core.data.event;

import com.evmeza.core.data.SocketProfileData;

public class SocketModeEvent extends SocketEvent {

    public static final String KEY = "mode";
    private String mode;
    private String time;
    /**
     * relayStatus is an int here, whereas ServerDeviceData stores relay status as a boolean, so
     * callers must convert between the two.
     */
    private int relayStatus;
    private SocketProfileData currentProfile;
    /**
     * The calendar fields and time are raw strings with no parsing here; null means the value was
     * never set.
     */
    private String noCalendarLimit;
    private String nextCalendarPeriod;
    private String stopCalendarPeriod;


    public SocketModeEvent() {
        super(KEY);
    }

    /**
     * Returns the held profile reference, which is null when none was set.
     */
    public SocketProfileData getCurrentProfile() {
        return currentProfile;
    }

    public String getStopCalendarPeriod() {
        return stopCalendarPeriod;
    }

    public void setStopCalendarPeriod(String stopCalendarPeriod) {
        this.stopCalendarPeriod = stopCalendarPeriod;
    }

    public void setCurrentProfile(SocketProfileData currentProfile) {
        this.currentProfile = currentProfile;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getRelayStatus() {
        return relayStatus;
    }

    public void setRelayStatus(int relayStatus) {
        this.relayStatus = relayStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNoCalendarLimit() {
        return noCalendarLimit;
    }

    public void setNoCalendarLimit(String noCalendarLimit) {
        this.noCalendarLimit = noCalendarLimit;
    }

    public String getNextCalendarPeriod() {
        return nextCalendarPeriod;
    }

    public void setNextCalendarPeriod(String nextCalendarPeriod) {
        this.nextCalendarPeriod = nextCalendarPeriod;
    }
}

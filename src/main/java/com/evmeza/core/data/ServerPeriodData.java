/*
 * Read-only holder of one schedule period: start and stop as separate hour and minute ints, the
 * device profile it applies, and seven weekday flags. A period that repeats on several days has
 * several flags set at once.
 */
package com.evmeza.core.data;

/**
 * One period of a schedule, with a flag for each weekday it applies to.
 */
public class ServerPeriodData {

    private long id;
    /**
     * Times are hour and minute pairs; 7:30 to 22:00 is stored as 7, 30, 22, 0.
     */
    private int startHour;
    private int startMin;
    private int stopHour;
    private int stopMin;
    /**
     * The profile is a nested ServerDeviceProfileData and is null if absent.
     */
    private ServerDeviceProfileData profile;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;

    public long getId() {
        return id;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getStopHour() {
        return stopHour;
    }

    public int getStopMin() {
        return stopMin;
    }

    public ServerDeviceProfileData getProfile() {
        return profile;
    }

    public boolean isMonday() {
        return monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSunday() {
        return sunday;
    }
}

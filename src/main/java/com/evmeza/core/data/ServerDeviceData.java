/*
 * Mutable data holder for one device: identity, connection and status, temperature readings and
 * targets, mode settings, battery and energy figures, and a nested profile and calendar object.
 * Every getter and setter returns or stores its field unchanged with no checks, so callers must
 * enforce any range rules.
 */
package com.evmeza.core.data;

public class ServerDeviceData {

    /**
     * State and mode are free-form strings; these constants supply "off" and "cool" for
     * comparison, and nothing in this class compares against them itself.
     */
    public static final String STATE_OFF = "off";

    public static final String MODE_COOL = "cool";
    /**
     * Primitive fields default to 0, 0.0f or false and can never be null, so an unset value cannot
     * be told apart from a real zero.
     */
    private long id;
    private String name;
    private String state;
    private String status;
    private boolean connected;
    private float calibration;
    private float hysteresis;
    private float temperature;
    private float setPoint;
    private String mode;
    private int splitType;
    //Comandos cool
    private int coolCommands;

    /**
     * Reference fields such as profile, calendar, name, state, status and mode stay null until
     * assigned, so callers need a null check before using them.
     */
    private ServerDeviceProfileData profile;

    private ServerDeviceCalendarInfo calendar;

    private int battery;
    /**
     * Energy is the only double among the device readings; the temperature-related values are
     * float.
     */
    private double energy;
    //Realy status
    private boolean relayStatus;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public float getCalibration() {
        return calibration;
    }

    public void setCalibration(float calibration) {
        this.calibration = calibration;
    }

    public float getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(float hysteresis) {
        this.hysteresis = hysteresis;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getSetPoint() {
        return setPoint;
    }

    public void setSetPoint(float setPoint) {
        this.setPoint = setPoint;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public int getCoolCommands() {
        return coolCommands;
    }

    public void setCoolCommands(int coolCommands) {
        this.coolCommands = coolCommands;
    }

    public ServerDeviceProfileData getProfile() {
        return profile;
    }

    public void setProfile(ServerDeviceProfileData profile) {
        this.profile = profile;
    }

    public ServerDeviceCalendarInfo getCalendar() {
        return calendar;
    }

    public void setCalendar(ServerDeviceCalendarInfo calendar) {
        this.calendar = calendar;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public double getEnergy() {
        return energy;
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public boolean isRelayStatus() {
        return relayStatus;
    }

    public void setRelayStatus(boolean relayStatus) {
        this.relayStatus = relayStatus;
    }
}

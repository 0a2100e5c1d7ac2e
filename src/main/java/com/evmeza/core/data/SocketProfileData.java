/*
 * Read-only profile snapshot: id, name, setpoint, use mode and temperature.
 */
package com.evmeza.core.data;

public class SocketProfileData {
    private long profileId;
    private String name;
    private double setpoint;
    private String useMode;
    private float temperature;

    public long getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }

    /**
     * setpoint is a double while temperature is a float, so the two differ in precision.
     */
    public double getSetPoint() {
        return setpoint;
    }

    public String getUseMode() {
        return useMode;
    }

    public float getTemperature() {
        return temperature;
    }
}

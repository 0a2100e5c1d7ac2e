/*
 * Holds one device's readings: indoor and outdoor temperature and humidity, plus time and energy
 * consumption. Fields are only read through getters, and missing values read as 0 or null.
 */
package com.evmeza.core.data;

public class ServerDeviceStatsData {

    private long id;
    private String name;
    private double temperature;
    private double outdoorTemperature;
    private double humidity;
    private double outdoorHumidity;
    /**
     * Time consumption is a whole long, while energy consumption is a double.
     */
    private long timeConsumption;
    private double energyConsumption;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getOutdoorTemperature() {
        return outdoorTemperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public double getOutdoorHumidity() {
        return outdoorHumidity;
    }

    public long getTimeConsumption() {
        return timeConsumption;
    }

    public double getEnergyConsumption() {
        return energyConsumption;
    }
}

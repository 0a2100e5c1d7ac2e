/*
 * Holds one device's statistics: its id and name, indoor and outdoor temperature and humidity, and
 * how much time and energy it consumed. Values are set and read through plain accessors, with no
 * validation and no derived fields, so each stays 0 or null until it is set.
 */
package com.evmeza.cool.data.logic;

public class EvmezaDeviceStatsData {

    private long id;
    private String name;
    /**
     * Indoor and outdoor readings are kept as separate doubles, with no relation between them
     * enforced.
     */
    private double temperature;
    private double outdoorTemperature;
    private double humidity;
    private double outdoorHumidity;

    /**
     * Time is stored as a whole long and energy as a double, both passed through unchanged by
     * their accessors.
     */
    private long timeConsumption;
    private double energyConsumption;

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

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getOutdoorTemperature() {
        return outdoorTemperature;
    }

    public void setOutdoorTemperature(double outdoorTemperature) {
        this.outdoorTemperature = outdoorTemperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getOutdoorHumidity() {
        return outdoorHumidity;
    }

    public void setOutdoorHumidity(double outdoorHumidity) {
        this.outdoorHumidity = outdoorHumidity;
    }

    public long getTimeConsumption() {
        return timeConsumption;
    }

    public void setTimeConsumption(long timeConsumption) {
        this.timeConsumption = timeConsumption;
    }

    public double getEnergyConsumption() {
        return energyConsumption;
    }

    public void setEnergyConsumption(double energyConsumption) {
        this.energyConsumption = energyConsumption;
    }
}

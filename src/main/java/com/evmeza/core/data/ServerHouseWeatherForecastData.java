/*
 * Read-only holder of one forecast day: max and min temperature, rain amount, an icon id and the
 * time string. Measures missing from the data read as 0.
 */
package com.evmeza.core.data;

/**
 * One day of forecast. time is a "yyyy-MM-dd'T'HH:mm:ss" date string.
 */
public class ServerHouseWeatherForecastData {

    private float maxTemperature;
    private float minTemperature;
    /**
     * Rain is a float like the temperatures, not a yes/no flag.
     */
    private float rain;
    private String time;
    private String iconId;

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public float getRain() {
        return rain;
    }

    public String getTime() {
        return time;
    }

    public String getIconId() {
        return iconId;
    }
}

package com.evmeza.core.data;

/**
 * Current weather at a house. time is kept as the server sends it.
 */
public class ServerHouseWeatherData {

    private float temperature;
    private String iconId;
    private String time;

    public float getTemperature() {
        return temperature;
    }

    public String getIconId() {
        return iconId;
    }

    public String getTime() {
        return time;
    }
}

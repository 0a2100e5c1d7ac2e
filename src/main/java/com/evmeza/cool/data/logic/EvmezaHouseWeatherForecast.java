package com.evmeza.cool.data.logic;

/**
 * One day of forecast. time is in epoch milliseconds, or null when the server date could not be
 * parsed. temperature is the current one, copied in from the house weather.
 */
public class EvmezaHouseWeatherForecast {

    private float temperature;
    private float maxTemperature;
    private float minTemperature;
    private float rain;
    private Long time;
    private String iconId;

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public float getRain() {
        return rain;
    }

    public void setRain(float rain) {
        this.rain = rain;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}

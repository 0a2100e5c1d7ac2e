/*
 * Mutable weather reading pairing indoor and outdoor temperature and humidity with a time string,
 * mapped to JSON through Gson annotations.
 */
package com.evmeza.core.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerWeatherStats {

    @SerializedName(value = "temperature")
    @Expose
    private float temperature;

    @SerializedName(value = "temperatureOutdoor")
    @Expose
    private float temperatureOutdoor;

    @SerializedName(value = "humidity")
    @Expose
    private float humidity;

    @SerializedName(value = "humidityOutdoor")
    @Expose
    private float humidityOutdoor;

    /**
     * time stays a raw string; no parsing or format check happens here.
     */
    @SerializedName(value = "time")
    @Expose
    private String time;

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperatureOutdoor() {
        return temperatureOutdoor;
    }

    public void setTemperatureOutdoor(float temperatureOutdoor) {
        this.temperatureOutdoor = temperatureOutdoor;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public float getHumidityOutdoor() {
        return humidityOutdoor;
    }

    public void setHumidityOutdoor(float humidityOutdoor) {
        this.humidityOutdoor = humidityOutdoor;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

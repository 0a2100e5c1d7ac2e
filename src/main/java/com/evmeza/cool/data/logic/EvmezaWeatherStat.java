/*
 * Holds one weather sample: indoor and outdoor temperature and humidity, stamped with a time
 * value. A nested comparator orders samples by that time. Nothing here fixes the units or the time
 * base.
 */
package com.evmeza.cool.data.logic;

import java.util.Comparator;

public class EvmezaWeatherStat {

    private float temperature;
    private float temperatureOutdoor;
    private float humidity;
    private float humidityOutdoor;
    private long time;

    public float getTemperature() {
        return this.temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperatureOutdoor() {
        return this.temperatureOutdoor;
    }

    public void setTemperatureOutdoor(float temperatureOutdoor) {
        this.temperatureOutdoor = temperatureOutdoor;
    }

    public float getHumidity() {
        return this.humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public float getHumidityOutdoor() {
        return this.humidityOutdoor;
    }

    public void setHumidityOutdoor(float humidityOutdoor) {
        this.humidityOutdoor = humidityOutdoor;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Samples sort in ascending order of time, with nulls after every non-null sample; for
     * example, [t=200, null, t=100] sorts to [100, 200, null]. Long.compare avoids the overflow
     * that subtracting two longs could cause.
     */
    public static class CustomComparator implements Comparator<EvmezaWeatherStat> {
        public CustomComparator() {
        }

        @Override
        public int compare(EvmezaWeatherStat o1, EvmezaWeatherStat o2) {
            int result;
            if (o1 == null && o2 == null) {
                result = 0;
            } else if (o2 == null) {
                result = -1;
            } else if (o1 == null) {
                result = 1;
            } else {
                result = Long.compare(o1.getTime(), o2.getTime());
            }

            return result;
        }
    }
}

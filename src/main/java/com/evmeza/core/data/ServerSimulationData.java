/*
 * Mutable simulation entry whose identity rests on its id alone.
 */
package com.evmeza.core.data;

public class ServerSimulationData {
    private Double moneyCost;
    private Double temperatureVariation;
    private Long id;

    public Double getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(Double moneyCost) {
        this.moneyCost = moneyCost;
    }

    public Double getTemperatureVariation() {
        return temperatureVariation;
    }

    public void setTemperatureVariation(Double temperatureVariation) {
        this.temperatureVariation = temperatureVariation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only id is compared: two entries with id 7 but different money costs are equal, and so are
     * two with null ids. The getClass check keeps subclass instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServerSimulationData that = (ServerSimulationData) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, so a hash set keeps at most one entry per id.
        return id != null ? id.hashCode() : 0;
    }
}

/*
 * One simulation result, holding an id, a money cost and a temperature variation, all boxed so
 * each can be null. It is Parcelable so it can travel inside EvmezaMyBudgetCostData's simulations
 * list. Each field is written with a presence byte, so nulls survive the round trip. Equality and
 * hashing look only at moneyCost.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

public class EvmezaSimulationData implements Parcelable {

    private Long id;
    private Double moneyCost;
    private Double temperatureVariation;
    public static final Parcelable.Creator<EvmezaSimulationData> CREATOR = new Parcelable.Creator<EvmezaSimulationData>() {
        @Override
        public EvmezaSimulationData createFromParcel(Parcel source) {
            return new EvmezaSimulationData(source);
        }

        @Override
        public EvmezaSimulationData[] newArray(int size) {
            return new EvmezaSimulationData[size];
        }
    };

    public EvmezaSimulationData() {
    }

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
     * Only moneyCost decides equality, so two simulations with different ids or temperature
     * variations but the same cost are equal, and list lookups will match either. Two null costs
     * are also equal. Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals
     * NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EvmezaSimulationData that = (EvmezaSimulationData) o;

        return moneyCost != null ? moneyCost.equals(that.moneyCost) : that.moneyCost == null;

    }

    @Override
    public int hashCode() {
        // The hash uses the same single field as equals and falls back to 0 for a null cost.
        return moneyCost != null ? moneyCost.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable values are written as a presence byte followed by the value
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.moneyCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.moneyCost);
        }
        if (this.temperatureVariation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.temperatureVariation);
        }
    }

    /**
     * A presence byte is read before each value, in writeToParcel's order. For example, a null id
     * followed by a cost of 12.5 arrives as 0, then 1 and 12.5, giving id null and moneyCost 12.5.
     */
    protected EvmezaSimulationData(Parcel in) {
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.moneyCost = in.readByte() == 0 ? null : in.readDouble();
        this.temperatureVariation = in.readByte() == 0 ? null : in.readDouble();
    }
}

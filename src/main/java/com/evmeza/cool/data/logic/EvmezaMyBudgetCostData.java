/*
 * Carries a budget's current, expected and goal costs, its invoice and rate settings, a status
 * code, a paused flag and a list of simulations, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order. The two
 * nullable Longs each go through a presence byte, and the simulations go through writeList and
 * readList with a class loader. The string constants pair each named invoice or rate type with a
 * numeric string form.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvmezaMyBudgetCostData implements Parcelable {

    //Cost info
    public static final int INFO_COST_CALCULO_ANOMALIAS_TEMPERATURA = 75;
    public static final int INFO_COST_CALCULO_EFECTO_AC_VIVIENDA = 50;
    public static final int INFO_COST_CALCULO_INERCIA_VIVIENDA = 25;
    public static final int INFO_COST_CALCULO_COMPLETED = 100;
    public static final int INFO_COST_CHANGED_SCHEDULE = 85;
    public static final int INFO_COST_ERROR_SCHEDULE = -510;

    /**
     * Each invoice and rate type has both a word form and a numeric string form. invoiceType and
     * rateType are plain strings with no conversion here, so the caller decides which form a field
     * holds.
     */
    public static final String INVOICE_TYPE_MONTHLY = "monthly";
    public static final String INVOICE_TYPE_MONTHLY_INTEGER = "2";
    public static final String INVOICE_TYPE_WEEKLY = "weekly";
    public static final String INVOICE_TYPE_WEEKLY_INTEGER = "1";
    public static final String RATE_TYPE_DISCRIMINATION = "with-discrimination";
    public static final String RATE_TYPE_WITH_DISCRIMINATION_INTEGER = "1";
    public static final String RATE_TYPE_NO_DISCRIMINATION = "no-discrimination";
    public static final String RATE_TYPE_NO_DISCRIMINATION_INTEGER = "2";
    public static final Parcelable.Creator<EvmezaMyBudgetCostData> CREATOR = new Parcelable.Creator<EvmezaMyBudgetCostData>() {
        @Override
        public EvmezaMyBudgetCostData createFromParcel(Parcel source) {
            return new EvmezaMyBudgetCostData(source);
        }

        @Override
        public EvmezaMyBudgetCostData[] newArray(int size) {
            return new EvmezaMyBudgetCostData[size];
        }
    };
    /**
     * id and rateId are boxed so they can be absent. writeToParcel keeps null distinct from zero
     * by writing a presence byte first.
     */
    private Long id;
    private String name;
    private double currentCost;
    private double expectedCost;
    private double goalCost;
    private String invoiceType;
    private int invoiceDay;
    private String rateType;
    private Long rateId;
    /**
     * This is a status code; the INFO_COST_ constants name its known values.
     */
    private int infoCost;
    private double temperatureVariation;
    private boolean budgetPaused;
    private int message;
    private List<EvmezaSimulationData> simulations;

    public EvmezaMyBudgetCostData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCurrentCost() {
        return this.currentCost;
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    public double getExpectedCost() {
        return this.expectedCost;
    }

    public void setExpectedCost(double expectedCost) {
        this.expectedCost = expectedCost;
    }

    public double getGoalCost() {
        return this.goalCost;
    }

    public void setGoalCost(double goalCost) {
        this.goalCost = goalCost;
    }

    public String getInvoiceType() {
        return this.invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceDay() {
        return this.invoiceDay;
    }

    public void setInvoiceDay(int invoiceDay) {
        this.invoiceDay = invoiceDay;
    }

    public String getRateType() {
        return this.rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public int getInfoCost() {
        return this.infoCost;
    }

    public void setInfoCost(int infoCost) {
        this.infoCost = infoCost;
    }

    public double getTemperatureVariation() {
        return this.temperatureVariation;
    }

    public void setTemperatureVariation(double temperatureVariation) {
        this.temperatureVariation = temperatureVariation;
    }

    public boolean isBudgetPaused() {
        return this.budgetPaused;
    }

    public void setBudgetPaused(boolean budgetPaused) {
        this.budgetPaused = budgetPaused;
    }

    public int getMessage() {
        return this.message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public Long getRateId() {
        return this.rateId;
    }

    public void setRateId(Long rateId) {
        this.rateId = rateId;
    }

    public List<EvmezaSimulationData> getSimulations() {
        return this.simulations;
    }

    public void setSimulations(List<EvmezaSimulationData> simulations) {
        this.simulations = simulations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Long values are written as a presence byte followed by the value
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // From here on, each field is written in a fixed sequence that the Parcel constructor
        // reads back one for one.
        dest.writeString(this.name);
        dest.writeDouble(this.currentCost);
        dest.writeDouble(this.expectedCost);
        dest.writeDouble(this.goalCost);
        dest.writeString(this.invoiceType);
        dest.writeInt(this.invoiceDay);
        dest.writeString(this.rateType);
        dest.writeInt(this.infoCost);
        dest.writeDouble(this.temperatureVariation);
        // The boolean is stored as a single byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.budgetPaused ? (byte) 1 : (byte) 0);
        dest.writeInt(this.message);
        if (this.rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.rateId);
        }
        // writeList tags each element with its class, so reading it needs EvmezaSimulationData's
        // class loader.
        dest.writeList(this.simulations);
    }

    /**
     * Each nullable Long is rebuilt from its presence byte. For an id of 7 the bytes are 1 then 7,
     * so 7 is read back; for a null id the byte is 0, so null is set and no long is consumed.
     */
    protected EvmezaMyBudgetCostData(Parcel in) {
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.name = in.readString();
        this.currentCost = in.readDouble();
        this.expectedCost = in.readDouble();
        this.goalCost = in.readDouble();
        this.invoiceType = in.readString();
        this.invoiceDay = in.readInt();
        this.rateType = in.readString();
        this.infoCost = in.readInt();
        this.temperatureVariation = in.readDouble();
        this.budgetPaused = in.readByte() != 0;
        this.message = in.readInt();
        this.rateId = in.readByte() == 0 ? null : in.readLong();
        // readList appends into the list it is given, so the list is created first. A null
        // simulations list is written by writeList as a negative count, adds nothing, and so comes
        // back as an empty list, not null.
        this.simulations = new ArrayList<>();
        in.readList(this.simulations, EvmezaSimulationData.class.getClassLoader());
    }
}

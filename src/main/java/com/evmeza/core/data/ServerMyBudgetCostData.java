/*
 * Mutable budget record combining current, expected and goal costs, invoicing settings, a rate
 * reference and a list of cost simulations. Each accessor stores or returns its field unchanged,
 * and nothing links the cost figures to one another.
 */
package com.evmeza.core.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerMyBudgetCostData {

    /**
     * The id is a boxed Long and can be null, unlike the primitive cost and day fields, which
     * default to zero or false.
     */
    private Long id;
    private String name;
    private double currentCost;
    private double expectedCost;
    private double goalCost;
    private String invoiceType;
    /**
     * invoiceDay is a plain int with no range check; any value, including 0 or a negative, is
     * stored as given.
     */
    private int invoiceDay;
    private String rateType;
    private int infoCost;
    private double temperatureVariation;
    private boolean budgetPaused;
    private int message;
    /**
     * Gson reads and writes this field under the JSON key "rate" rather than "rateId"; renaming
     * the Java field keeps that key, while editing the annotation changes it.
     */
    @SerializedName("rate") private Long rateId;
    private List<ServerSimulationData> simulations;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    public double getExpectedCost() {
        return expectedCost;
    }

    public void setExpectedCost(double expectedCost) {
        this.expectedCost = expectedCost;
    }

    public double getGoalCost() {
        return goalCost;
    }

    public void setGoalCost(double goalCost) {
        this.goalCost = goalCost;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceDay() {
        return invoiceDay;
    }

    public void setInvoiceDay(int invoiceDay) {
        this.invoiceDay = invoiceDay;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public int getInfoCost() {
        return infoCost;
    }

    public void setInfoCost(int infoCost) {
        this.infoCost = infoCost;
    }

    public double getTemperatureVariation() {
        return temperatureVariation;
    }

    public void setTemperatureVariation(double temperatureVariation) {
        this.temperatureVariation = temperatureVariation;
    }

    public boolean isBudgetPaused() {
        return budgetPaused;
    }

    public void setBudgetPaused(boolean budgetPaused) {
        this.budgetPaused = budgetPaused;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public Long getRateId() {
        return rateId;
    }

    public void setRateId(Long rateId) {
        this.rateId = rateId;
    }

    /**
     * Returns the list reference held, not a copy; it is null unless a list was assigned.
     */
    public List<ServerSimulationData> getSimulations() {
        return simulations;
    }

    public void setSimulations(List<ServerSimulationData> simulations) {
        this.simulations = simulations;
    }
}

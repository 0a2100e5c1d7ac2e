/*
 * Mutable bean holding the signed-in user's account details, display preferences and session
 * token, filled and read through plain setters and getters. Units and formats are kept as int
 * codes or strings with no conversion here. Currency is held as a whole EvmezaItem rather than as
 * separate fields.
 */
package com.evmeza.cool.data.logic;

/**
 * The logged-in user's profile. distance is 1 for km and 2 for miles; temperature is 1 for
 * Celsius and 2 for Fahrenheit. dateOfBirth is in epoch milliseconds, or null when unknown.
 */
public class EvmezaUserProfileData {

    private String email;
    private String name;
    private String surnames;
    private String language;
    private String numberFormat;
    /**
     * Holds the whole currency item, so its id, code, symbol and format travel together. It is
     * null until a setter gives it a value.
     */
    private EvmezaItem currency;
    private String dateFormat;
    private String hourFormat;
    private String firstDayWeek;
    /**
     * int code that defaults to 0 when never set, which is outside the 1 and 2 values listed
     * above. The same applies to temperature.
     */
    private int distance;
    private int temperature;
    private String city;
    /**
     * Boxed Long so absence stays null. Unboxing getDateOfBirth without a null check would throw
     * NullPointerException.
     */
    private Long dateOfBirth;
    private boolean newsletter;
    /**
     * Stored as a plain string alongside the other profile fields, with no handling of its own.
     */
    private String sessionToken;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurnames() {
        return surnames;
    }

    public void setSurnames(String surnames) {
        this.surnames = surnames;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public EvmezaItem getCurrency() {
        return currency;
    }

    public void setCurrency(EvmezaItem currency) {
        this.currency = currency;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getHourFormat() {
        return hourFormat;
    }

    public void setHourFormat(String hourFormat) {
        this.hourFormat = hourFormat;
    }

    public String getFirstDayWeek() {
        return firstDayWeek;
    }

    public void setFirstDayWeek(String firstDayWeek) {
        this.firstDayWeek = firstDayWeek;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}

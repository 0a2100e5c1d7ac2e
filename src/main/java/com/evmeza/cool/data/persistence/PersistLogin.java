/*
 * Stores the signed-in user's login row: account details, display preferences, currency and
 * session token. EvmezaUserProfileData holds currency as an EvmezaItem, but this row keeps only
 * currencySymbol and currencyId, so code moving data between the two must split or rebuild the
 * currency. Each public getter and setter calls the matching realmGet$ or realmSet$ method, and
 * those are the only members that touch the fields, so overriding a realm method changes what the
 * plain accessors see.
 */
package com.evmeza.cool.data.persistence;

import io.realm.PersistLoginRealmProxyInterface;

/**
 * Row stored by PersistenceBusinessRepositoryImpl; its fields are those of PersistLoginRealmProxyInterface.
 */
public class PersistLogin implements PersistLoginRealmProxyInterface {

    private String email;
    private String name;
    private String surnames;
    /**
     * Boxed Long so a missing date stays null. getDateOfBirth can return null, and callers that
     * unbox it must check first.
     */
    private Long dateOfBirth;
    private String city;
    private boolean newsletter;
    private String language;
    /**
     * Only the currency's symbol and id are stored. The code, name and format of an EvmezaItem are
     * not kept in this row.
     */
    private String currencySymbol;
    /**
     * An int id that defaults to 0 when never set. EvmezaItem's id is also an int, so it copies
     * without conversion.
     */
    private int currencyId;
    private String hourFormat;
    private String dateFormat;
    private String numberFormat;
    /**
     * Unit codes for distance and temperature are stored as given, with no conversion; each reads
     * 0 when never set.
     */
    private int distance;
    private int temperature;
    private String firstDayWeek;
    /**
     * Kept as a plain string in the same row as the profile fields.
     */
    private String sessionToken;

    /**
     * Delegates to realmGet$email. Every other getter and setter below follows the same pattern
     * with its own realm method.
     */
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getSurnames() {
        return realmGet$surnames();
    }

    public void setSurnames(String surnames) {
        realmSet$surnames(surnames);
    }

    /**
     * Returns the boxed value from realmGet$dateOfBirth without unboxing, so a null passes
     * straight through.
     */
    public Long getDateOfBirth() {
        return realmGet$dateOfBirth();
    }

    public void setDateOfBirth(Long dateOfBirth) {
        realmSet$dateOfBirth(dateOfBirth);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public boolean isNewsletter() {
        return realmGet$newsletter();
    }

    public void setNewsletter(boolean newsletter) {
        realmSet$newsletter(newsletter);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getCurrencySymbol() {
        return realmGet$currencySymbol();
    }

    public void setCurrencySymbol(String currencySymbol) {
        realmSet$currencySymbol(currencySymbol);
    }

    /**
     * Returns an int, so a row never given a currency id reads 0, not null.
     */
    public int getCurrencyId() {
        return realmGet$currencyId();
    }

    public void setCurrencyId(int currencyId) {
        realmSet$currencyId(currencyId);
    }

    public String getHourFormat() {
        return realmGet$hourFormat();
    }

    public void setHourFormat(String hourFormat) {
        realmSet$hourFormat(hourFormat);
    }

    public String getDateFormat() {
        return realmGet$dateFormat();
    }

    public void setDateFormat(String dateFormat) {
        realmSet$dateFormat(dateFormat);
    }

    public String getNumberFormat() {
        return realmGet$numberFormat();
    }

    public void setNumberFormat(String numberFormat) {
        realmSet$numberFormat(numberFormat);
    }

    public int getDistance() {
        return realmGet$distance();
    }

    public void setDistance(int distance) {
        realmSet$distance(distance);
    }

    public int getTemperature() {
        return realmGet$temperature();
    }

    public void setTemperature(int temperature) {
        realmSet$temperature(temperature);
    }

    public String getFirstDayWeek() {
        return realmGet$firstDayWeek();
    }

    public void setFirstDayWeek(String firstDayWeek) {
        realmSet$firstDayWeek(firstDayWeek);
    }

    public String getSessionToken() {
        return realmGet$sessionToken();
    }

    public void setSessionToken(String sessionToken) {
        realmSet$sessionToken(sessionToken);
    }

    /**
     * These interface implementations are the only places the backing fields are read or written.
     */
    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$surnames() {
        return surnames;
    }

    @Override
    public void realmSet$surnames(String value) {
        surnames = value;
    }

    /**
     * Boxed here as well, so the interface keeps a missing date distinct from 0.
     */
    @Override
    public Long realmGet$dateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public void realmSet$dateOfBirth(Long value) {
        dateOfBirth = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        city = value;
    }

    @Override
    public boolean realmGet$newsletter() {
        return newsletter;
    }

    @Override
    public void realmSet$newsletter(boolean value) {
        newsletter = value;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$language(String value) {
        language = value;
    }

    @Override
    public String realmGet$currencySymbol() {
        return currencySymbol;
    }

    @Override
    public void realmSet$currencySymbol(String value) {
        currencySymbol = value;
    }

    @Override
    public int realmGet$currencyId() {
        return currencyId;
    }

    @Override
    public void realmSet$currencyId(int value) {
        currencyId = value;
    }

    @Override
    public String realmGet$hourFormat() {
        return hourFormat;
    }

    @Override
    public void realmSet$hourFormat(String value) {
        hourFormat = value;
    }

    @Override
    public String realmGet$dateFormat() {
        return dateFormat;
    }

    @Override
    public void realmSet$dateFormat(String value) {
        dateFormat = value;
    }

    @Override
    public String realmGet$numberFormat() {
        return numberFormat;
    }

    @Override
    public void realmSet$numberFormat(String value) {
        numberFormat = value;
    }

    @Override
    public int realmGet$distance() {
        return distance;
    }

    @Override
    public void realmSet$distance(int value) {
        distance = value;
    }

    @Override
    public int realmGet$temperature() {
        return temperature;
    }

    @Override
    public void realmSet$temperature(int value) {
        temperature = value;
    }

    @Override
    public String realmGet$firstDayWeek() {
        return firstDayWeek;
    }

    @Override
    public void realmSet$firstDayWeek(String value) {
        firstDayWeek = value;
    }

    @Override
    public String realmGet$sessionToken() {
        return sessionToken;
    }

    @Override
    public void realmSet$sessionToken(String value) {
        sessionToken = value;
    }
}

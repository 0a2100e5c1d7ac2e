/*
 * Read-only holder for the login answer. It carries the profile fields and the display settings:
 * number, date and hour formats, first day of week, and distance and temperature units. It also
 * holds the currency as a nested ServerItemData and the session token.
 */
package com.evmeza.core.data;

/**
 * Login answer: the user's profile plus the session token. Units and dates come as server strings
 * and are converted by ServerMapper.
 */
public class ServerLoginData {

    private String email;
    private String name;
    private String surnames;
    private String language;
    private String numberFormat;
    /**
     * Currency is the only nested object; every other field is a string except the newsletter
     * flag.
     */
    private ServerItemData currency;
    private String dateFormat;
    private String hourFormat;
    private String firstDayWeek;
    private String distance;
    private String temperature;
    private String city;
    private String dateOfBirth;
    private boolean newsletter;
    /**
     * The token sits alongside the profile fields, so one object carries both who the user is and
     * the session to use.
     */
    private String sessionToken;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurnames() {
        return surnames;
    }

    public String getLanguage() {
        return language;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public ServerItemData getCurrency() {
        return currency;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getHourFormat() {
        return hourFormat;
    }

    public String getFirstDayWeek() {
        return firstDayWeek;
    }

    public String getDistance() {
        return distance;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * A missing newsletter value reads as false.
     */
    public boolean isNewsletter() {
        return newsletter;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}

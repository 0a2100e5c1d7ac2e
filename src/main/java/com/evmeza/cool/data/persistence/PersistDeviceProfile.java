/*
 * Stores one device profile row with the same fields as EvmezaDeviceProfileData, but without that
 * class's Parcel or equality logic. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ method instead of the field, and in this class those methods just read or
 * write the field. Because of that indirection, any override of the realm methods also governs the
 * plain accessors.
 */
package com.evmeza.cool.data.persistence;

import io.realm.PersistDeviceProfileRealmProxyInterface;

/**
 * Row stored by PersistenceBusinessRepositoryImpl; its fields are those of PersistDeviceProfileRealmProxyInterface.
 */
public class PersistDeviceProfile implements PersistDeviceProfileRealmProxyInterface {

    /**
     * The fields are touched only by the realmGet$ and realmSet$ methods; reading them directly
     * elsewhere would bypass those methods.
     */
    private long user;
    private long profileId;
    private String mode;
    private String name;
    private boolean active;
    private String color;
    /**
     * A float like EvmezaDeviceProfileData's temperature, so copying between the two keeps the
     * value unchanged.
     */
    private float temperature;
    private String device;

    /**
     * Getters delegate to realmGet$ rather than reading the field, so an override of the realm
     * method decides what they return. The setters do the same through realmSet$.
     */
    public long getUser() {
        return realmGet$user();
    }

    public void setUser(long user) {
        realmSet$user(user);
    }

    public long getProfileId() {
        return realmGet$profileId();
    }

    public void setProfileId(long profileId) {
        realmSet$profileId(profileId);
    }

    public String getMode() {
        return realmGet$mode();
    }

    public void setMode(String mode) {
        realmSet$mode(mode);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public float getTemperature() {
        return realmGet$temperature();
    }

    public void setTemperature(float temperature) {
        realmSet$temperature(temperature);
    }

    public String getDevice() {
        return realmGet$device();
    }

    public void setDevice(String device) {
        realmSet$device(device);
    }

    /**
     * These interface implementations are the only code in the class that reads or writes the
     * backing fields.
     */
    @Override
    public long realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(long value) {
        user = value;
    }

    @Override
    public long realmGet$profileId() {
        return profileId;
    }

    @Override
    public void realmSet$profileId(long value) {
        profileId = value;
    }

    @Override
    public String realmGet$mode() {
        return mode;
    }

    @Override
    public void realmSet$mode(String value) {
        mode = value;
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
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(boolean value) {
        active = value;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String value) {
        color = value;
    }

    @Override
    public float realmGet$temperature() {
        return temperature;
    }

    @Override
    public void realmSet$temperature(float value) {
        temperature = value;
    }

    @Override
    public String realmGet$device() {
        return device;
    }

    @Override
    public void realmSet$device(String value) {
        device = value;
    }
}

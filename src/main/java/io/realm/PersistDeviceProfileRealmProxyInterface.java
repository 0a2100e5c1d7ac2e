/*
 * Declares paired realmGet$ and realmSet$ accessors for each of eight device-profile fields, so
 * Realm can route every field read and write through its managed storage.
 */
package io.realm;

public interface PersistDeviceProfileRealmProxyInterface {
    public long realmGet$user();
    public long realmGet$profileId();
    public String realmGet$mode();
    public String realmGet$name();
    public boolean realmGet$active();
    public String realmGet$color();
    /**
     * Temperature is a float here, unlike the int temperature in the login interface.
     */
    public float realmGet$temperature();
    public String realmGet$device();
    public void realmSet$user(long value);
    public void realmSet$profileId(long value);
    public void realmSet$mode(String value);
    public void realmSet$name(String value);
    public void realmSet$active(boolean value);
    public void realmSet$color(String value);
    public void realmSet$temperature(float value);
    public void realmSet$device(String value);
}

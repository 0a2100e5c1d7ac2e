/*
 * Declares paired realmGet$ and realmSet$ accessors for sixteen login and user-preference fields.
 * A Realm model class implements this interface, and Realm routes each field read and write
 * through these methods. Each getter's return type matches its setter's parameter type.
 */
package io.realm;

public interface PersistLoginRealmProxyInterface {
    public String realmGet$email();
    public String realmGet$name();
    public String realmGet$surnames();
    /**
     * The boxed Long lets date of birth hold null; every other numeric field is a primitive with
     * no null state.
     */
    public Long realmGet$dateOfBirth();
    public String realmGet$city();
    public boolean realmGet$newsletter();
    public String realmGet$language();
    public String realmGet$currencySymbol();
    public int realmGet$currencyId();
    public String realmGet$hourFormat();
    public String realmGet$dateFormat();
    public String realmGet$numberFormat();
    public int realmGet$distance();
    public int realmGet$temperature();
    public String realmGet$firstDayWeek();
    /**
     * Session token is stored alongside the profile and preference fields in the same object.
     */
    public String realmGet$sessionToken();
    public void realmSet$email(String value);
    public void realmSet$name(String value);
    public void realmSet$surnames(String value);
    public void realmSet$dateOfBirth(Long value);
    public void realmSet$city(String value);
    public void realmSet$newsletter(boolean value);
    public void realmSet$language(String value);
    public void realmSet$currencySymbol(String value);
    public void realmSet$currencyId(int value);
    public void realmSet$hourFormat(String value);
    public void realmSet$dateFormat(String value);
    public void realmSet$numberFormat(String value);
    public void realmSet$distance(int value);
    /**
     * Setter parameter types mirror the getters exactly, so int distance and temperature
     * round-trip without conversion.
     */
    public void realmSet$temperature(int value);
    public void realmSet$firstDayWeek(String value);
    public void realmSet$sessionToken(String value);
}

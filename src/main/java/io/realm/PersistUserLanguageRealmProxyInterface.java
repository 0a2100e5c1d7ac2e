/*
 * Declares getter and setter pairs for a language's id, code and name.
 */
package io.realm;

public interface PersistUserLanguageRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$code();
    public String realmGet$name();
    public void realmSet$id(int value);
    public void realmSet$code(String value);
    public void realmSet$name(String value);
}

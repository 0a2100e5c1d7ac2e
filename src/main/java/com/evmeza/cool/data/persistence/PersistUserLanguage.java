/*
 * Holds one user language as a numeric id, a code and a name. Each public getter and setter goes
 * through the matching realmGet$ or realmSet$ method instead of the field, so anything that
 * overrides those accessors changes what all six of them read and write.
 */
package com.evmeza.cool.data.persistence;

import io.realm.PersistUserLanguageRealmProxyInterface;

/**
 * Row stored by PersistenceBusinessRepositoryImpl; its fields are those of PersistUserLanguageRealmProxyInterface.
 */
public class PersistUserLanguage implements PersistUserLanguageRealmProxyInterface {

    /**
     * Read and written only by realmGet$id and realmSet$id; code and name below follow the same
     * rule.
     */
    private int id;
    private String code;
    private String name;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        code = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }
}

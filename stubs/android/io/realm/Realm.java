/*
 * Stand-in for the Realm database (io.realm), which is served only as Android libraries with native
 * code that cannot load here. It holds only what PersistenceBusinessRepositoryImpl calls: one store
 * per configuration (per app files folder), kept in memory for the life of the process, that
 * really stores, finds, replaces and deletes the objects it is given. Objects are kept as given, so
 * an object found is the stored one and changes to it inside a transaction are kept, as with a
 * managed Realm object.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Realm {

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;
    private Map<Class<?>, List<Object>> snapshot;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        Map<Class<?>, List<Object>> store = STORES.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new LinkedHashMap<>();
            STORES.put(defaultConfiguration.getPath(), store);
        }
        return new Realm(store);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(new ArrayList<>(rows(clazz)));
        }
    }

    public void beginTransaction() {
        synchronized (store) {
            snapshot = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    /** Puts the rows back as they were when the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.clear();
            store.putAll(snapshot);
        }
        snapshot = null;
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        synchronized (store) {
            rows(clazz).clear();
        }
    }

    public <E> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            List<Object> rows = rows(object.getClass());
            if (!rows.contains(object)) {
                rows.add(object);
            }
        }
        return object;
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            copied.add(copyToRealmOrUpdate(object));
        }
        return copied;
    }

    public void close() {
        snapshot = null;
    }

    private List<Object> rows(Class<?> clazz) {
        List<Object> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return rows;
    }

    private void checkInTransaction() {
        if (snapshot == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}

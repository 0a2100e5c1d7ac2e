/*
 * Stand-in for a Realm query (see Realm.java): the rows of one class, in the order they were stored.
 */
package io.realm;

import java.util.List;

public final class RealmQuery<E> {

    private final List<Object> rows;

    RealmQuery(List<Object> rows) {
        this.rows = rows;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }
}

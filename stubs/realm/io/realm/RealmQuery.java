// Stand-in for Realm's io.realm.RealmQuery: filters the rows of the in-process Realm stand-in.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filters a snapshot taken at construction, so unlike Realm, findAll results never update live.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Class<E> clazz) {
        for (Object row : Realm.rows(clazz)) matches.add((E) row);
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        matches.removeIf(row -> !Objects.equals(Realm.get(row, field), value));
        return this;
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        matches.removeIf(row -> ((Number) Realm.get(row, field)).longValue() > value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}

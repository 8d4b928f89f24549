// Stand-in for Realm's io.realm.Realm: a small in-process object store (Realm's native core has no desktop build).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps rows in one static map shared by every instance; unlike Realm, transactions and close do
 * nothing, and copyToRealmOrUpdate stores and returns the given object rather than a managed copy.
 */
public class Realm {
    // Rows per model class, kept for the whole process.
    private static final Map<Class<?>, List<Object>> rows = new HashMap<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        String key = null;
        for (Field f : object.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) key = f.getName();
        }
        List<Object> list = rows(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(get(list.get(i), key), get(object, key))) {
                list.set(i, object);
                return object;
            }
        }
        list.add(object);
        return object;
    }

    public void deleteAll() {
        rows.clear();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static List<Object> rows(Class<?> clazz) {
        List<Object> list = rows.get(clazz);
        if (list == null) rows.put(clazz, list = new ArrayList<>());
        return list;
    }

    static Object get(Object row, String field) {
        try {
            Field f = row.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

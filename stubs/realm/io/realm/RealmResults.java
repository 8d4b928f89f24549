// Stand-in for Realm's io.realm.RealmResults: a list of query matches that can delete its rows from the in-process store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> matches) {
        super(matches);
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) Realm.rows(row.getClass()).remove(row);
        clear();
        return true;
    }
}

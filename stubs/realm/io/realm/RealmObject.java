// Stand-in for Realm's io.realm.RealmObject: the base class of the objects kept by the in-process Realm stand-in.
package io.realm;

public abstract class RealmObject {
}

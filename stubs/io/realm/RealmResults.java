/*
 * 替身（stand-in）：Realm 的 RealmResults。
 */
package io.realm;

public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    public RealmResults(RealmQuery<E> query) {
        super(query);
    }
}

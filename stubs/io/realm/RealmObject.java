/*
 * 替身（stand-in）：Realm 的 RealmObject。存进内存替身的对象记得自己所在的 Realm，deleteFromRealm 把自己删掉。
 */
package io.realm;

/**
 * Deletion here needs no write transaction, unlike Realm, which throws IllegalStateException
 * outside one.
 */
public abstract class RealmObject implements RealmModel {
    public transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("对象不在 Realm 里");
        realm.remove(this);
    }
}

/*
 * 替身（stand-in）：Realm 的 RealmResults（本项目里的混淆名 y）。
 */
package app.photo.proxy;

import io.realm.RealmQuery;

public class y<E> extends m_2<E> {
    public y(RealmQuery<E> query) {
        super(query);
    }
}

/*
 * 替身（stand-in）：Realm 结果集的基类 OrderedRealmCollectionImpl。结果是活的：每次读都按查询重新算。
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    public final RealmQuery<E> query;

    public OrderedRealmCollectionImpl(RealmQuery<E> query) {
        this.query = query;
    }

    public List<E> current() {
        return query.evaluate();
    }

    @Override
    public E get(int index) {
        // This reruns the query on every read. Realm's iterators read a snapshot instead.
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** 删掉结果里的全部对象 */
    public boolean deleteAllFromRealm() {
        List<E> all = current();
        for (E e : all) ((RealmObject) e).deleteFromRealm();
        return !all.isEmpty();
    }
}

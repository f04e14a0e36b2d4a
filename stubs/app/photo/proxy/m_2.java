/*
 * 替身（stand-in）：Realm 结果集的基类（本项目里的混淆名 m_2）。结果是活的：每次读都按查询重新算。
 */
package app.photo.proxy;

import java.util.AbstractList;
import java.util.List;

import io.realm.RealmObject;
import io.realm.RealmQuery;

public class m_2<E> extends AbstractList<E> {
    public final RealmQuery<E> query;

    public m_2(RealmQuery<E> query) {
        this.query = query;
    }

    public List<E> current() {
        return query.evaluate();
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** deleteAllFromRealm：删掉结果里的全部对象 */
    public boolean a() {
        List<E> all = current();
        for (E e : all) ((RealmObject) e).deleteFromRealm();
        return !all.isEmpty();
    }
}

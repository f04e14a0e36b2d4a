/*
 * 替身（stand-in）：Realm。Realm 只有 Android 的原生库，JVM 上换成这份内存里的数据：
 * 每个默认配置一份，按类分表。写操作要在事务里，和 Realm 一样。
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public static Context context;
    public static RealmConfiguration defaultConfiguration;
    public static final Map<RealmConfiguration, Store> stores = new HashMap<>();

    /** 一份数据：各类的表和是否在事务里（同一配置的各个实例共用） */
    public static class Store {
        public final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        public boolean inTransaction;
    }

    public final Store store;
    public boolean closed;

    public Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (context == null) throw new IllegalStateException("先调用 Realm.init(context)");
        if (defaultConfiguration == null) throw new IllegalStateException("没有默认的 RealmConfiguration");
        // Each call makes a new instance over the shared Store; Realm hands back one cached,
        // reference-counted instance per thread.
        return new Realm(stores.computeIfAbsent(defaultConfiguration, c -> new Store()));
    }

    public List<RealmObject> table(Class<?> type) {
        if (closed) throw new IllegalStateException("Realm 已关闭");
        return store.tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public void beginTransaction() {
        store.inTransaction = true;
    }

    /**
     * Ends even when no transaction was begun; Realm throws IllegalStateException there.
     */
    public void commitTransaction() {
        store.inTransaction = false;
    }

    public void checkInTransaction() {
        if (!store.inTransaction) throw new IllegalStateException("写 Realm 要在事务里");
    }

    /** 复制一份对象：逐个复制实例字段 */
    @SuppressWarnings("unchecked")
    public static <E> E copy(E source) {
        try {
            E copy = (E) source.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = source.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    // Copies field references only, so linked objects stay shared; Realm's
                    // copyFromRealm copies them deeply.
                    field.set(copy, field.get(source));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkInTransaction();
        E stored = copy(object);
        ((RealmObject) stored).realm = this;
        table(object.getClass()).add((RealmObject) stored);
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) stored.add(copyToRealm(object, flags));
        return stored;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public <E> List<E> copyFromRealm(Iterable<E> results) {
        List<E> copies = new ArrayList<>();
        for (E e : results) copies.add(copy(e));
        return copies;
    }

    public void remove(RealmObject object) {
        checkInTransaction();
        store.tables.get(object.getClass()).remove(object);
        object.realm = null;
    }

    public void close() {
        closed = true;
    }
}

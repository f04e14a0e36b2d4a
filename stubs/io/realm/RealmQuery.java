/*
 * 替身（stand-in）：Realm 的 RealmQuery：equalTo、not、in、sort、findAll、findFirst，按字段名比较对象的公开字段。
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions and sort read the object's public fields by reflection, so naming a field that is not
 * public makes the query throw IllegalArgumentException, unlike Realm, which queries any persisted
 * model field by its name.
 */
public class RealmQuery<E> {
    public final Realm realm;
    public final Class<E> type;
    public final List<Predicate<Object>> conditions = new ArrayList<>();
    public boolean negateNext;
    public Comparator<Object> order;

    public RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getField(fieldName);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("没有字段 " + fieldName, e);
        }
    }

    public RealmQuery<E> where(Predicate<Object> condition) {
        conditions.add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return where(o -> Objects.equals(value(o, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(o -> Objects.equals(value(o, fieldName), value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return where(o -> list.contains(value(o, fieldName)));
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable) value(o, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (Object o : realm.table(type)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) match &= condition.test(o);
            if (match) result.add((E) o);
        }
        if (order != null) result.sort((Comparator<? super E>) order);
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }
}

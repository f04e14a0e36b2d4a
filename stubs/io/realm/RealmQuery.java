/*
 * 替身（stand-in）：Realm 的 RealmQuery，方法是本项目里的混淆名：a(字段, 值) = equalTo，i() = not，
 * a(字段, 值[]) = in，a(字段, Sort) = sort，d() = findAll，e() = findFirst。按字段名比较对象的公开字段。
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import app.photo.proxy.b0;
import app.photo.proxy.o_2;
import app.photo.proxy.y;

public class RealmQuery<E> {
    public final o_2 realm;
    public final Class<E> type;
    public final List<Predicate<Object>> conditions = new ArrayList<>();
    public boolean negateNext;
    public Comparator<Object> order;

    public RealmQuery(o_2 realm, Class<E> type) {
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

    public RealmQuery<E> a(String fieldName, boolean value) {
        return where(o -> Objects.equals(value(o, fieldName), value));
    }

    public RealmQuery<E> a(String fieldName, String value) {
        return where(o -> Objects.equals(value(o, fieldName), value));
    }

    public RealmQuery<E> a(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return where(o -> list.contains(value(o, fieldName)));
    }

    public RealmQuery<E> i() {
        negateNext = true;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> a(String fieldName, b0 sort) {
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable) value(o, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == b0.DESCENDING ? byField.reversed() : byField;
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

    public y<E> d() {
        return new y<>(this);
    }

    public E e() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }
}

/*
 * 替身（stand-in）：Realm 的配置。内存替身里一个配置就是一份数据：只带着它的模块。
 */
package io.realm;

import io.realm.annotations.RealmModule;

/**
 * Compared by identity, so separately built configurations never share data; Realm compares their
 * settings.
 */
public class RealmConfiguration {
    public final Object[] modules;

    public RealmConfiguration(Object[] modules) {
        this.modules = modules;
    }

    public static class Builder {
        public Object[] modules = new Object[0];

        public Builder modules(Object module, Object... more) {
            modules = new Object[more.length + 1];
            modules[0] = module;
            System.arraycopy(more, 0, modules, 1, more.length);
            for (Object m : modules) {
                if (!m.getClass().isAnnotationPresent(RealmModule.class)) throw new IllegalArgumentException(m + " 不是 @RealmModule");
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(modules);
        }
    }
}

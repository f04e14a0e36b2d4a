/*
 * 替身（stand-in）：Realm 生成的代理类实现的接口。内存替身不生成代理，没有类实现它。
 */
package io.realm.internal;

/**
 * Declares only the context-injection method; Realm's interface also requires realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

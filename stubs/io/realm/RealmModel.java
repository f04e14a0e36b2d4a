/*
 * 替身（stand-in）：Realm 的 RealmModel 标记接口（Realm 只有 Android 的原生库，JVM 上用内存里的替身）。
 */
package io.realm;

public interface RealmModel {
}

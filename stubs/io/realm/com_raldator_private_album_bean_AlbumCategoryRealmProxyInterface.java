/*
 * 替身（stand-in）：Realm 为 AlbumCategory 生成的 com_raldator_private_album_bean_AlbumCategoryRealmProxyInterface。
 * Realm 只有 Android 的原生库，JVM 上换成内存里的替身；这个接口只列出 AlbumCategory 的读写方法。
 */
package io.realm;

public interface com_raldator_private_album_bean_AlbumCategoryRealmProxyInterface {
    String realmGet$albumName();
    long realmGet$createTime();
    void realmSet$albumName(String albumName);
    void realmSet$createTime(long createTime);
}

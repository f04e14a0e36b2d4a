/*
 * 替身（stand-in）：Realm 为 AlbumCategory 生成的 …_AlbumCategoryRealmProxyInterface（本项目里的混淆名 e0）。
 * Realm 只有 Android 的原生库，JVM 上换成内存里的替身；这个接口只列出 AlbumCategory 的读写方法。
 */
package app.photo.proxy;

public interface e0 {
    String realmGet$albumName();
    long realmGet$createTime();
    void realmSet$albumName(String albumName);
    void realmSet$createTime(long createTime);
}

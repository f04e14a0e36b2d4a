/*
 * 替身（stand-in）：Realm 为 PrPhotoInfo 生成的 com_raldator_private_album_bean_PrPhotoInfoRealmProxyInterface。
 * Realm 只有 Android 的原生库，JVM 上换成内存里的替身；这个接口只列出 PrPhotoInfo 的读写方法。
 */
package io.realm;

public interface com_raldator_private_album_bean_PrPhotoInfoRealmProxyInterface {
    Long realmGet$createTime();
    String realmGet$day();
    String realmGet$fileDes();
    String realmGet$fileId();
    String realmGet$fileName();
    String realmGet$filePath();
    long realmGet$fileTime();
    String realmGet$fileTimeStr();
    String realmGet$fileType();
    boolean realmGet$isBackup();
    boolean realmGet$isCollection();
    boolean realmGet$isHide();
    boolean realmGet$isSecret();
    float realmGet$latitude();
    String realmGet$location();
    float realmGet$longitude();
    String realmGet$month();
    String realmGet$originalPath();
    String realmGet$parentDirectory();
    String realmGet$password();
    String realmGet$personalDirectory();
    String realmGet$type();
    String realmGet$week();
    String realmGet$year();
    void realmSet$createTime(Long createTime);
    void realmSet$day(String day);
    void realmSet$fileDes(String fileDes);
    void realmSet$fileId(String fileId);
    void realmSet$fileName(String fileName);
    void realmSet$filePath(String filePath);
    void realmSet$fileTime(long fileTime);
    void realmSet$fileTimeStr(String fileTimeStr);
    void realmSet$fileType(String fileType);
    void realmSet$isBackup(boolean isBackup);
    void realmSet$isCollection(boolean isCollection);
    void realmSet$isHide(boolean isHide);
    void realmSet$isSecret(boolean isSecret);
    void realmSet$latitude(float latitude);
    void realmSet$location(String location);
    void realmSet$longitude(float longitude);
    void realmSet$month(String month);
    void realmSet$originalPath(String originalPath);
    void realmSet$parentDirectory(String parentDirectory);
    void realmSet$password(String password);
    void realmSet$personalDirectory(String personalDirectory);
    void realmSet$type(String type);
    void realmSet$week(String week);
    void realmSet$year(String year);
}

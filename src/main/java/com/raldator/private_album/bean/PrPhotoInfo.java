/*
 * Realm-persisted photo record with the same fields as PhotoInfo, but it has no Parcelable support
 * and does not override equals or hashCode. Its creation time is a nullable Long instead of a
 * primitive long. The realmGet$ and realmSet$ methods implement Realm's proxy interface by reading
 * and writing the public fields directly.
 */
package com.raldator.private_album.bean;

import io.realm.RealmObject;
import io.realm.com_raldator_private_album_bean_PrPhotoInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PrPhotoInfo extends RealmObject implements com_raldator_private_album_bean_PrPhotoInfoRealmProxyInterface {
    /**
     * Unlike in PhotoInfo, fileId, filePath and originalPath play no part in equality here,
     * because this class does not override equals.
     */
    public String fileId;
    public String filePath;
    public String fileName;  //原名称

    public String originalPath;//原始的路径

    public boolean isSecret;//是否私密

    public String fileTimeStr;

    public String fileDes;

    /**
     * A primitive long, so it reads as 0 until set, unlike createTime below.
     */
    public long fileTime;

    public String year;
    public String month;
    public String day;
    public String week;

    public String location;

    public float latitude;//纬度
    public float longitude;//经度

    public String parentDirectory;//父目录

    public String personalDirectory;

    /**
     * Stored as a free-form string; nothing in this class limits its values.
     */
    public String fileType;

    public boolean isCollection;//是否收藏
    public boolean isBackup;//是否备份
    public boolean isHide;//当前是否是隐藏的
    public String type;

    /**
     * Kept as an ordinary string field with no processing inside this class.
     */
    public String password;

    /**
     * A boxed Long, so it can be null, and that null passes unchanged through realmGet$createTime;
     * unboxing it into a long throws NullPointerException.
     */
    public Long createTime;


    /**
     * When this is a Realm proxy, its object context is injected; a plain unmanaged instance just
     * holds its fields in memory.
     */
    public PrPhotoInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the boxed value as is, null included, so callers that need a long must check for
     * null first.
     */
    @Override
    public Long realmGet$createTime() {
        return createTime;
    }

    /**
     * The remaining realmGet$ and realmSet$ pairs read or assign the matching public field without
     * conversion or validation.
     */
    @Override
    public String realmGet$day() {
        return day;
    }

    @Override
    public String realmGet$fileDes() {
        return fileDes;
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public long realmGet$fileTime() {
        return fileTime;
    }

    @Override
    public String realmGet$fileTimeStr() {
        return fileTimeStr;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public boolean realmGet$isBackup() {
        return isBackup;
    }

    @Override
    public boolean realmGet$isCollection() {
        return isCollection;
    }

    @Override
    public boolean realmGet$isHide() {
        return isHide;
    }

    @Override
    public boolean realmGet$isSecret() {
        return isSecret;
    }

    @Override
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$month() {
        return month;
    }

    @Override
    public String realmGet$originalPath() {
        return originalPath;
    }

    @Override
    public String realmGet$parentDirectory() {
        return parentDirectory;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$personalDirectory() {
        return personalDirectory;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$week() {
        return week;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    /**
     * Accepts null, which clears the creation time.
     */
    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$day(String day) {
        this.day = day;
    }

    @Override
    public void realmSet$fileDes(String fileDes) {
        this.fileDes = fileDes;
    }

    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Takes a primitive, so fileTime cannot be cleared to null the way createTime can.
     */
    @Override
    public void realmSet$fileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    @Override
    public void realmSet$fileTimeStr(String fileTimeStr) {
        this.fileTimeStr = fileTimeStr;
    }

    @Override
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$isBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    @Override
    public void realmSet$isCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public void realmSet$isHide(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public void realmSet$isSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$month(String month) {
        this.month = month;
    }

    @Override
    public void realmSet$originalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public void realmSet$parentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$personalDirectory(String personalDirectory) {
        this.personalDirectory = personalDirectory;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$week(String week) {
        this.week = week;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }
}

/*
 * Realm-persisted and Parcelable record for one photo or file: ids and paths, name, description,
 * time fields with separate year, month, day and week strings, location and coordinates, directory
 * fields, secret, favorite, backup and hidden flags, a type string, a password and a creation
 * time. Identity rests on fileId, filePath and originalPath: equals compares these three, treating
 * null and zero-length strings alike, and hashCode mixes the same three. writeToParcel emits every
 * persisted field in a fixed order that the Parcel constructor reads back. The realmGet$ and
 * realmSet$ methods read and write the public fields directly.
 */
package com.raldator.private_album.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;

import io.realm.RealmObject;
import io.realm.com_raldator_private_album_bean_PhotoInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PhotoInfo extends RealmObject implements Parcelable, com_raldator_private_album_bean_PhotoInfoRealmProxyInterface {

    /**
     * Part of the identity used by equals and hashCode, together with filePath and originalPath.
     */
    public String fileId;
    public String filePath;
    public String fileName;  //原名称

    public String originalPath;//原始的路径

    public boolean isSecret;//是否私密

    public String fileTimeStr;

    public String fileDes;//描述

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

    public String fileType;

    public boolean isCollection;//是否收藏
    public boolean isBackup;//是否备份
    public boolean isHide;//当前是否是隐藏的
    public String type;

    public String password;

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    public long createTime;

    /**
     * True when both strings are empty (null or zero length) or when they match by content.
     * Examples: (null, "") gives true, ("a", "a") gives true, (null, "a") gives false, ("a", null)
     * gives false.
     */
    private boolean equalsStr(String a, String b) {
        boolean aEmpty = StringUtils.isEmpty(a);

        if (aEmpty && StringUtils.isEmpty(b)) {
            return true;
        }

        // aEmpty is checked first so a.equals is never called on null; when only b is empty,
        // a.equals(b) returns false.
        if (aEmpty || !a.equals(b)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // 如果同一个对象，直接返回true。
        if (this == obj) {
            return true;
        }
        // 如果对象为空，则返回false
        if (obj == null) {
            return false;
        }

        // Any PhotoInfo, subclasses included, is equal only when filePath, fileId and originalPath
        // all match under equalsStr; every other field is ignored.
        if (obj instanceof PhotoInfo) {
            PhotoInfo other = (PhotoInfo) obj;

            if (!equalsStr(realmGet$filePath(), other.realmGet$filePath())) {
                return false;
            }

            if (!equalsStr(realmGet$fileId(), other.realmGet$fileId())) {
                return false;
            }

            if (!equalsStr(realmGet$originalPath(), other.realmGet$originalPath())) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // 由参与equals比较的成员变量的hashCode计算
        int result = 1;
        // Folds the three identity fields with the usual multiplier 31, with null contributing 0.
        // Example: with all three null, the result is ((1*31+0)*31+0)*31+0 = 29791.
        result = 31 * result + (realmGet$fileId() == null ? 0 : realmGet$fileId().hashCode());
        result = 31 * result + (realmGet$filePath() == null ? 0 : realmGet$filePath().hashCode());
        result = 31 * result + (realmGet$originalPath() == null ? 0 : realmGet$originalPath().hashCode());
        return result;
    }

    /**
     * When this is a Realm proxy, its object context is injected before any field is touched.
     */
    public PhotoInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format: the Parcel constructor must read the same fields in
        // the same order, so a new field has to go in at the same position in both places.
        dest.writeString(this.realmGet$fileId());
        dest.writeString(this.realmGet$filePath());
        dest.writeString(this.realmGet$fileName());
        dest.writeString(this.realmGet$fileDes());
        dest.writeLong(this.realmGet$fileTime());
        dest.writeString(this.realmGet$fileTimeStr());
        dest.writeString(this.realmGet$year());
        dest.writeString(this.realmGet$month());
        dest.writeString(this.realmGet$day());
        dest.writeString(this.realmGet$week());
        dest.writeString(this.realmGet$location());
        dest.writeString(this.realmGet$fileType());
        // Booleans travel as one byte, 1 for true and 0 for false; the reader counts any nonzero
        // byte as true.
        dest.writeByte(this.realmGet$isSecret() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$parentDirectory());
        dest.writeString(this.realmGet$personalDirectory());
        dest.writeString(this.realmGet$originalPath());
        dest.writeFloat(this.realmGet$latitude());
        dest.writeFloat(this.realmGet$longitude());
        dest.writeString(this.realmGet$password());
        dest.writeByte(this.realmGet$isCollection() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$isHide() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$isBackup() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$type());
        dest.writeLong(this.realmGet$createTime());
    }

    /**
     * Rebuilds a photo written by writeToParcel. It injects the proxy context like the no-argument
     * constructor, then sets each field through its realmSet$ accessor in write order.
     */
    public PhotoInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$fileId(in.readString());
        this.realmSet$filePath(in.readString());
        this.realmSet$fileName(in.readString());
        this.realmSet$fileDes(in.readString());
        this.realmSet$fileTime(in.readLong());
        this.realmSet$fileTimeStr(in.readString());
        this.realmSet$year(in.readString());
        this.realmSet$month(in.readString());
        this.realmSet$day(in.readString());
        this.realmSet$week(in.readString());
        this.realmSet$location(in.readString());
        this.realmSet$fileType(in.readString());
        // This matches the isSecret byte written after fileType; moving this line would shift
        // every later field.
        this.realmSet$isSecret(in.readByte() != 0);
        this.realmSet$parentDirectory(in.readString());
        this.realmSet$personalDirectory(in.readString());
        this.realmSet$originalPath(in.readString());
        this.realmSet$latitude(in.readFloat());
        this.realmSet$longitude(in.readFloat());
        this.realmSet$password(in.readString());
        this.realmSet$isCollection(in.readByte() != 0);
        this.realmSet$isHide(in.readByte() != 0);
        this.realmSet$isBackup(in.readByte() != 0);
        this.realmSet$type(in.readString());
        this.realmSet$createTime(in.readLong());
    }

    /**
     * Lets Android recreate PhotoInfo objects, and arrays of them, from a parcel through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    /**
     * This and each realmGet$ or realmSet$ method below implement the Realm proxy interface by
     * returning or assigning the matching public field, with no conversion or checking.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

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

    @Override
    public void realmSet$createTime(long createTime) {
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

/*
 * Holds the metadata of one picked photo or video (location, size, dimensions, folder, video
 * length and the checked, cropped, compressed and placeholder flags) in public fields that callers
 * fill directly. It can travel between Android components as a Parcelable: writeToParcel flattens
 * every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Equality is decided by path, so two separately built instances for the
 * same file compare equal.
 */
package com.raldator.irregularcutting.photoutil;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaSelectorFile implements Parcelable {
    public String name;
    public String path;
    public String displayName;
    public int mediaType;  //文件类型
    public int width;
    public int height;
    public String mimeType;
    public boolean checked;
    public boolean cropped;  //是否裁剪
    public boolean compressed; //是否压缩
    public long fileSize;
    public long dateAdded;
    public String folderName; //所在目录名
    public String folderPath; //所在目录
    public boolean isVideo;
    public long duration; //视频时长
    public boolean isPlaceholder; //全部照片的首个占位项

    public MediaSelectorFile() {

    }

    /**
     * Equal when both objects have a non-null path and the paths match, for example two instances
     * built for "/a.jpg". If either path is null it falls back to Object identity, so two
     * path-less items are equal only when they are the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj instanceof MediaSelectorFile) && (((MediaSelectorFile) obj).path != null &&
                path != null && ((MediaSelectorFile) obj).path.equals(path))
                || super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is not the declaration order, and it must stay exactly in step with the
     * Parcel constructor, or every later field is read at the wrong offset. Each boolean takes one
     * byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.mediaType);  //媒体类型
        dest.writeString(this.mimeType);
        dest.writeString(this.displayName);  //媒体文件名称
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cropped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);  //文件大小
        dest.writeLong(this.dateAdded);
        dest.writeString(this.folderName);
        dest.writeString(this.folderPath);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeByte(this.isPlaceholder ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A boolean is true for any nonzero
     * byte.
     */
    public MediaSelectorFile(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mediaType = in.readInt();
        this.mimeType = in.readString();
        this.displayName = in.readString();
        this.checked = in.readByte() != 0;
        this.cropped = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.dateAdded = in.readLong();
        this.folderName = in.readString();
        this.folderPath = in.readString();
        this.isVideo = in.readByte() != 0;
        this.duration = in.readLong();
        this.isPlaceholder = in.readByte() != 0;
    }

    /**
     * Parcel calls this to rebuild items. MediaSelectorFolder also uses it to read back its typed
     * file list.
     */
    public static final Creator<MediaSelectorFile> CREATOR = new Creator<MediaSelectorFile>() {
        @Override
        public MediaSelectorFile createFromParcel(Parcel source) {
            return new MediaSelectorFile(source);
        }

        @Override
        public MediaSelectorFile[] newArray(int size) {
            return new MediaSelectorFile[size];
        }
    };
}

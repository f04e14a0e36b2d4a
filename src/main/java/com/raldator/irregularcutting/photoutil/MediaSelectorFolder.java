/*
 * Groups picked media under one folder: name, path, cover image, a selected flag, a video-folder
 * flag and the list of MediaSelectorFile items. It is a Parcelable whose list is written and read
 * through MediaSelectorFile's own parcel code. Folders are matched by path.
 */
package com.raldator.irregularcutting.photoutil;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectorFolder implements Parcelable {
    public String name;
    public String path;
    public String coverPath;
    public boolean selected;
    public boolean isVideoFolder;  //全部视频
    public List<MediaSelectorFile> files = new ArrayList<>();


    public MediaSelectorFolder() {

    }

    /**
     * True when the other object is a folder with the same path. A non-folder falls back to
     * identity, and a null argument or a null own path gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && path != null) {
            if (obj instanceof MediaSelectorFolder) {
                return path.equals(((MediaSelectorFolder) obj).path);
            }
            return super.equals(obj);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        // Writes the whole file list into the parcel, each entry through its own writeToParcel.
        dest.writeTypedList(files);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverPath);
        dest.writeByte(this.isVideoFolder ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the write order: name, path, files, selected, coverPath, isVideoFolder. The
     * list is rebuilt with MediaSelectorFile.CREATOR.
     */
    public MediaSelectorFolder(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.files = in.createTypedArrayList(MediaSelectorFile.CREATOR);
        this.selected = in.readByte() != 0;
        this.coverPath = in.readString();
        this.isVideoFolder = in.readByte() != 0;
    }

    public static final Creator<MediaSelectorFolder> CREATOR = new Creator<MediaSelectorFolder>() {
        @Override
        public MediaSelectorFolder createFromParcel(Parcel source) {
            return new MediaSelectorFolder(source);
        }

        @Override
        public MediaSelectorFolder[] newArray(int size) {
            return new MediaSelectorFolder[size];
        }
    };
}

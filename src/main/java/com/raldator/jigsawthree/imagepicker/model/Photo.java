/*
 * Carries one image's id, name and file path, and lets Android pass it through a Parcel.
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.raldator.jigsawthree.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    public final long photoId;
    public final String name;
    public final String path;

    public Photo(long photoId, String name, String path) {
        this.photoId = photoId;
        this.name = name;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.photoId);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    /**
     * Reads a long, then two strings, in the same order writeToParcel writes them; otherwise name
     * and path would be swapped.
     */
    public Photo(Parcel in) {
        this.photoId = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

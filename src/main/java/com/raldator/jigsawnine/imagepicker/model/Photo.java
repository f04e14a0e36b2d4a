/*
 * Holds a fixed photo record (id, display name, path) and lets Android pass it between components
 * by writing those three fields to a Parcel and rebuilding them through CREATOR.
 */
package com.raldator.jigsawnine.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    public final long id;
    public final String displayName;
    public final String path;

    public Photo(long id, String displayName, String path) {
        this.id = id;
        this.displayName = displayName;
        this.path = path;

    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeString(path);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering one side alone would swap the
     * two strings.
     */
    public Photo(Parcel in) {
        id = in.readLong();
        displayName = in.readString();
        path = in.readString();
    }
}

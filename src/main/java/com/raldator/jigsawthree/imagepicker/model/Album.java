/*
 * Holds one image bucket row from a MediaStore image cursor and lets Android pass it between
 * components through a Parcel. fromCursor builds an instance from the cursor's current row.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR lets
 * Android rebuild single instances and arrays.
 */
package com.raldator.jigsawthree.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.raldator.jigsawthree.R;

public class Album implements Parcelable {

    public static final String ALL_ALBUM_ID = String.valueOf(-1);
    @StringRes
    public static final int SYSTEM_ALBUM_NAME_RES = R.string.system_album;
    public final String bucketId;
    public final String displayName;
    public final long coverId;
    public final String coverPath;
    /**
     * photoCount is the only non-final field, so the count can be changed after the album is
     * built.
     */
    public long photoCount;

    public Album(String bucketId, long coverId, String displayName, long photoCount, String coverPath) {
        this.bucketId = bucketId;
        this.coverId = coverId;
        this.displayName = displayName;
        this.photoCount = photoCount;
        this.coverPath = coverPath;
    }

    /**
     * Reads the cursor's current row without moving it. The photo count comes from column position
     * 4 rather than a named column, so the query's projection must put the count at that index.
     */
    public static Album fromCursor(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getLong(4),
               cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketId);
        dest.writeLong(this.coverId);
        dest.writeString(this.displayName);
        dest.writeLong(this.photoCount);
        dest.writeString(this.coverPath);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (string, long, string, long,
     * string). Reordering either side would assign values to the wrong fields.
     */
    public Album(Parcel in) {
        this.bucketId = in.readString();
        this.coverId = in.readLong();
        this.displayName = in.readString();
        this.photoCount = in.readLong();
        this.coverPath = in.readString();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}

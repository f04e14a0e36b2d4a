/*
 * Album holds one image bucket's data: bucket id, cover image id and path, display name and photo
 * count. It is built either from the current row of a MediaStore query cursor or from a Parcel,
 * which lets albums be passed between Android components.
 */
package com.raldator.jigsawnine.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.raldator.jigsawnine.R;

public class Album implements Parcelable {
    public static final String allAlbumId = String.valueOf(-1);
    @StringRes
    public static final int systemAlbumNameRes = R.string.system_album;
    public final String bucketId;
    public final long coverId;
    public final String displayName;
    public final String coverPath;
    /**
     * photoCount is the only field that is not final, so it is the one value that can change after
     * construction.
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
     * Reads the cursor's current row. Most columns are looked up by name, but the count is read
     * from column index 4, so the query's projection must put the photo count in fifth place.
     */
    public static Album fromCursor(Cursor c) {
        return new Album(c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)),
                c.getLong(c.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
                c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)),
                c.getLong(4),
                c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Album(Parcel); swapping any two writes
        // would hand the wrong values to the reader.
        dest.writeString(bucketId);
        dest.writeLong(coverId);
        dest.writeString(displayName);
        dest.writeLong(photoCount);
        dest.writeString(coverPath);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public Album(Parcel in) {
        bucketId = in.readString();
        coverId = in.readLong();
        displayName = in.readString();
        photoCount = in.readLong();
        coverPath = in.readString();
    }
}

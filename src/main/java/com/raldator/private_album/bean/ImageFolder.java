/*
 * Describes one image folder: its bucket id, display name, item count and cover Uri. valueOf
 * builds a folder from the current row of a query cursor, the Parcelable methods let it pass
 * between Android components, and isAll tests the id against a fixed marker value.
 */
package com.raldator.private_album.bean;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageFolder implements Parcelable {
    /**
     * An instance field, not a static constant, so every object carries its own copy; it is not
     * parceled, and a rebuilt folder gets it from this initializer.
     */
    public String ALBUM_ID_ALL = "-1";
    public String id, displayName;
    public long count;
    public Uri coverUri;

    public ImageFolder(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    public static ImageFolder valueOf(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndex("uri"));
        // A null cover value becomes an empty string, so Uri.parse is never handed null.
        if (uri == null) {
            uri = "";
        }
        // Columns are looked up by name, so the cursor must expose uri, bucket_id,
        // bucket_display_name and count for this row.
        return new ImageFolder(cursor.getString(cursor.getColumnIndex("bucket_id")), Uri.parse(uri), cursor.getString(cursor.getColumnIndex("bucket_display_name")), cursor.getLong(cursor.getColumnIndex("count")));
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads id, cover, name and count
        // back in exactly this sequence.
        dest.writeString(this.id);
        dest.writeParcelable(this.coverUri, flags);
        dest.writeString(this.displayName);
        dest.writeLong(this.count);
    }

    public ImageFolder(Parcel in) {
        this.id = in.readString();
        // Uri's own class loader is passed so the parcel can recreate the cover Uri.
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
        this.displayName = in.readString();
        this.count = in.readLong();
    }

    public static final Parcelable.Creator<ImageFolder> CREATOR = new Parcelable.Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel source) {
            return new ImageFolder(source);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };
}

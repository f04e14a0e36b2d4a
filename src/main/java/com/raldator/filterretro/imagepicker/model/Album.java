/*
 * Holds one image album from the media store: its bucket id, the image id used as its cover, its
 * display name, its photo count and the cover file path. An Album is built either from the current
 * row of a media-store cursor or from a Parcel. writeToParcel and the Parcel constructor must read
 * and write the five fields in the same order.
 */
package com.raldator.filterretro.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.raldator.filterretro.R;

/**
 * 相册数据实体
 */

public class Album implements Parcelable {
  /**
   * Holds the string "-1" and, together with systemAlbumNameRes, gives the id and the name
   * resource for the system album entry.
   */
  public static final String systemAlbumId = String.valueOf(-1);
  @StringRes
  public static final int systemAlbumNameRes = R.string.system_album;

  /**
   * {@link MediaStore.Images.Media#BUCKET_ID}
   */
  public final String bucketId;
  /**
   * the id to the album cover picture, {@link MediaStore.Images.Media#_ID}
   */
  public final long coverId;
  /**
   * the name of the album
   */
  public final String displayName;
  /**
   * the number of photos in the album
   */
  public long count;

  /**
   * Absolute file path of the cover image, taken from the DATA column of the same cursor row.
   */
  public final String coverPath;

  public Album(String bucketId, long coverId, String displayName, long count, String coverPath) {
    this.bucketId = bucketId;
    this.coverId = coverId;
    this.displayName = displayName;
    this.count = count;
    this.coverPath = coverPath;
  }

  /**
   * @param cursor the cursor from which to extract the album data.
   * @return the new Album.
   */
  public static Album fromCursor(Cursor cursor) {
    // Columns are looked up by name, so the cursor's projection must include BUCKET_ID, _ID,
    // BUCKET_DISPLAY_NAME and DATA.
    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
    long coverId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
    String displayName = cursor
      .getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
    // The count is read from fixed column index 4, not by name, so the query's projection must put
    // the album's photo count at position 4.
    return new Album(bucketId, coverId, displayName, cursor.getLong(4),
      cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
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

  /**
   * Reads the fields in the order writeToParcel writes them; changing the order in one method but
   * not the other would mix up the values.
   */
  public Album(Parcel parcel) {
    bucketId = parcel.readString();
    coverId = parcel.readLong();
    displayName = parcel.readString();
    count = parcel.readLong();
    coverPath = parcel.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(bucketId);
    dest.writeLong(coverId);
    dest.writeString(displayName);
    dest.writeLong(count);
    dest.writeString(coverPath);
  }
}

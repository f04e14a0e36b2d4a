/*
 * Holds a photo's id, path and name as final fields and flattens them into an Android Parcel;
 * CREATOR rebuilds a copy through the Parcel constructor, which reads the values back in the order
 * writeToParcel wrote them.
 */
package com.raldator.filterretro.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片数据实体
 */
public class Photo implements Parcelable {
  public final long photoId;
  public final String path;
  public final String name;

  public Photo(long photoId, String path, String name) {
    this.photoId = photoId;
    this.path = path;
    this.name = name;
  }

  public Photo(Parcel in) {
    // Reads must follow writeToParcel's order (long, then path, then name), or the fields come
    // back shifted.
    photoId = in.readLong();
    path = in.readString();
    name = in.readString();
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
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(photoId);
    dest.writeString(path);
    dest.writeString(name);
  }
}

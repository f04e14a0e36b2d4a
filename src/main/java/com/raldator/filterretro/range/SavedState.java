/*
 * Holds a view's scale, its minimum and maximum scale, a center point and an orientation across
 * state save and restore, stored after the superclass's state in one Parcel.
 */
package com.raldator.filterretro.range;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public float scale;//倍率
    public float minScale;//最小倍率
    public float maxScale;
    public float centerX;
    public float centerY;
    public int orientation;


    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass state goes first, and the fields then follow in a fixed order that the
        // Parcel constructor must read back exactly, or values land in the wrong fields.
        super.writeToParcel(out, flags);
        out.writeFloat(scale);
        out.writeFloat(centerX);
        out.writeFloat(centerY);
        out.writeInt(orientation);
        out.writeFloat(minScale);
        out.writeFloat(maxScale);
    }

    /**
     * The framework uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    public SavedState(Parcel in) {
        super(in);
        scale = in.readFloat();
        centerX = in.readFloat();
        centerY = in.readFloat();
        orientation = in.readInt();
        minScale = in.readFloat();
        maxScale = in.readFloat();
    }
}

/*
 * Carries a view's saved instance state, made of the base view state plus six numeric fields,
 * through a Parcel and back via CREATOR.
 */
package com.raldator.jigsawthree.view.range;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public float minGap;
    public float maxGap;
    public float startValue;
    public float endValue;
    public float currentValue;
    public int stepCount;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Fields are written in a different order from their declarations; the Parcel constructor
        // must read them in exactly this order.
        out.writeFloat(startValue);
        out.writeFloat(endValue);
        out.writeFloat(currentValue);
        out.writeInt(stepCount);
        out.writeFloat(minGap);
        out.writeFloat(maxGap);
    }

    public SavedState(Parcel in) {
        // super(in) consumes the base state first, so the reads below line up with the writes
        // above.
        super(in);
        startValue = in.readFloat();
        endValue = in.readFloat();
        currentValue = in.readFloat();
        stepCount = in.readInt();
        minGap = in.readFloat();
        maxGap = in.readFloat();
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding the state.
     */
    public static final Parcelable.Creator<SavedState> CREATOR
            = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}

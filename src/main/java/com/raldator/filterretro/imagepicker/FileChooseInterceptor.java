/*
 * Parcelable, so it can travel in an Intent; receives the chosen paths, the original flag, the
 * result code and a PickerAction.
 */
package com.raldator.filterretro.imagepicker;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

import app.bitmap.PickerAction;

/** 选图页交回结果前的拦截：返回 false 时选图页不关闭 */
public interface FileChooseInterceptor extends Parcelable {
    boolean onFileChoose(Context context, ArrayList<String> selectedPhotos, boolean original, int resultCode, PickerAction action);
}

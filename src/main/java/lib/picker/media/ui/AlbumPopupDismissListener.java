/*
 * Dismiss listener for the album popup; it calls PhotoPickerActivity.updateAlbumTitle for the held
 * activity, with null as the second argument.
 */
package lib.picker.media.ui;

import android.widget.PopupWindow;

import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;

/** 相册列表收起时，标题的箭头翻回 */
public class AlbumPopupDismissListener implements PopupWindow.OnDismissListener {
    public final PhotoPickerActivity activity;

    public AlbumPopupDismissListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        PhotoPickerActivity.updateAlbumTitle(activity, null);
    }
}

/*
 * Holds the pieces of a query over the external MediaStore files table: its content URI, the
 * columns to fetch and a single selection argument of "1". It also keeps the Activity to query
 * through and defines the Callback that receives the resulting folder list.
 */
package photo.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.raldator.irregularcutting.photoutil.MediaSelectorFolder;

import java.util.List;

public class MediaQueryHelper {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");
    @SuppressLint("InlinedApi")
    public static final String[] projection = {"_id", "_data", "width", "height", "_size", "media_type", "_display_name", "date_added"};
    /**
     * The only selection argument, the string "1", for whichever selection clause uses these
     * constants.
     */
    public static final String[] selectionArgs = {String.valueOf(1)};
    public Activity activity;

    public MediaQueryHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** 读完相册：第一个是全部照片；没有照片时为 null */
    public interface Callback {
        void onLoaded(List<MediaSelectorFolder> folders);
    }
}

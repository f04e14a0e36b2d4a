/*
 * Turns the flat MediaStore file query into a folder list. loadInBackground reads every matching
 * file, newest first, and groups the files by bucket_id. It returns a MatrixCursor with an
 * all-folders row first, then one row per folder in the order each folder first appears.
 */
package app.melvebex;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 媒体库里照片和视频的目录：第一行是“全部”（bucket_id -1），其后每个目录一行，列 bucket_id、bucket_display_name、uri（封面）、count
 */
public class MediaCursorLoader extends CursorLoader {
    /**
     * The image and video media types as strings, which fill the two media_type placeholders of
     * the selection.
     */
    public static final String[] SELECTION_ARGS = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String[] COLUMNS = {MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name", "uri", "count"};

    /**
     * The selection and its args come from the caller; only the id, bucket id and bucket name are
     * read.
     */
    public MediaCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns._ID, "bucket_id",
                "bucket_display_name"}, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /** Android 10 以前的媒体库可以在 selection 里拼 GROUP BY */
    public static boolean supportsGroupBy() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor files = super.loadInBackground();
        MatrixCursor folders = new MatrixCursor(COLUMNS);
        // Insertion order keeps the folders sorted by their newest item.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        int total = 0;
        String cover = null;
        while (files != null && files.moveToNext()) {
            String uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.getLong(0)).toString();
            // The first row is the newest file, so it becomes the cover of the all row.
            if (cover == null) cover = uri;
            total++;
            Object[] bucket = buckets.get(files.getString(1));
            // A new folder row takes the id and uri of its first, newest file as cover and starts
            // counting at 0. Example: A in b1, B in b2 and C in b1 give all (A, 3), b1 (A, 2) and
            // b2 (B, 1).
            if (bucket == null) buckets.put(files.getString(1), bucket = new Object[]{files.getLong(0), files.getString(1), files.getString(2), uri, 0});
            bucket[4] = (int) bucket[4] + 1;
        }
        // The source cursor is closed here because only the MatrixCursor is returned.
        if (files != null) files.close();
        // Added even when there are no files; the cover is then null and the count 0.
        folders.addRow(new Object[]{-1, "-1", "全部", cover, total});
        for (Object[] bucket : buckets.values()) folders.addRow(bucket);
        return folders;
    }
}

/*
 * Turns a cursor of all external images, newest first, into an album cursor for AlbumListAdapter.
 * It produces one all-photos row followed by one row per bucket in first-seen order, each with a
 * cover id and path, a name and a photo count. The loader callbacks feed the adapter, and an item
 * click records the position, marks that album as current in the adapter and updates the
 * PhotoPickerActivity title.
 */
package lib.picker.media.ui;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.filterretro.imagepicker.model.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册列表：加载器 2 查出全部照片，按目录（bucket）归成相册，第一行是全部照片；点一个相册就换过去
 */
public class AlbumMediaLoader implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /** Album.fromCursor 的列：第 4 列是照片数 */
    public static final String[] COLUMNS = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, "count"};

    /**
     * Must be a PhotoPickerActivity, because onItemClick casts it to one.
     */
    public Context context;
    public LoaderManager loaderManager;
    public AlbumListAdapter adapter;
    public OnAlbumSelectedListener listener;
    /**
     * Position of the last clicked album row; when any photo exists, row 0 is the all-photos row.
     */
    public int currentPosition;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the first four columns are queried, and count is computed in onLoadFinished.
        // Sorting by DATE_ADDED descending makes the first row seen for each bucket its newest
        // photo, which becomes that album's cover.
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{COLUMNS[0], COLUMNS[1], COLUMNS[2], COLUMNS[3]},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor photos) {
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        // LinkedHashMap keeps buckets in the order they first appear, which is the order of their
        // newest photos.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Object[] all = null;
        photos.moveToPosition(-1); // 同一个游标可能再交来一次（页面重建），从头读
        while (photos.moveToNext()) {
            if (all == null) {
                // Built from the first row, so the all-photos cover is the newest image overall.
                all = new Object[]{Album.systemAlbumId, photos.getLong(1), context.getString(Album.systemAlbumNameRes), photos.getString(3), 0L};
            }
            // Each photo counts toward the total and toward its bucket, e.g. three photos in one
            // folder and two in another give rows counting 5, 3 and 2.
            all[4] = (long) all[4] + 1;
            Object[] bucket = buckets.get(photos.getString(0));
            if (bucket == null) {
                bucket = new Object[]{photos.getString(0), photos.getLong(1), photos.getString(2), photos.getString(3), 0L};
                buckets.put(photos.getString(0), bucket);
            }
            bucket[4] = (long) bucket[4] + 1;
        }
        // With no photos the album cursor has no rows at all, not even all-photos.
        if (all != null) albums.addRow(all);
        for (Object[] bucket : buckets.values()) albums.addRow(bucket);
        adapter.swapCursor(albums);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's reference to the cursor that the loader is releasing.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentPosition = position;
        // adapter.getItem must return the cursor moved to this row for Album.fromCursor to read
        // it.
        Album album = Album.fromCursor((Cursor) adapter.getItem(position));
        adapter.currentAlbum = album;
        adapter.notifyDataSetChanged();
        PhotoPickerActivity.updateAlbumTitle((PhotoPickerActivity) context, album);
    }

    public interface OnAlbumSelectedListener {
    }
}

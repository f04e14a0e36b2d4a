/*
 * Loader callbacks that query MediaStore images for the album in args, newest first, and pass the
 * cursor to the PhotoGridAdapter that attach creates. The class also reads and edits that
 * adapter's selection list. attach must run before anything else here, since every other method
 * uses adapter or activity.
 */
package lib.picker.media.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.raldator.filterretro.imagepicker.model.Album;
import com.raldator.filterretro.imagepicker.util.PickerRecycleView;

import java.util.ArrayList;

/**
 * 当前相册的照片：加载器 1 按相册查媒体库，新的在前，结果交给网格
 */
public class PhotoMediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

    public Activity activity;
    public LoaderManager loaderManager;
    public PhotoGridAdapter adapter;
    public Album currentAlbum;

    public void attach(Activity activity, PickerRecycleView recyclerView, PhotoGridAdapter.OnPhotoSelectedListener listener,
                       int maxCount, int rowCount, int mode, CameraHelper cameraHelper) {
        this.activity = activity;
        loaderManager = activity.getLoaderManager();
        adapter = new PhotoGridAdapter(activity, listener, maxCount, cameraHelper);
        recyclerView.setAdapter(adapter);
    }

    public ArrayList<String> getSelectedPhotos() {
        return adapter.selectedPhotos;
    }

    public void removeSelectedAt(int index) {
        // Removing by index has the same effects as a click: the grid is refreshed and the
        // listener gets the removed path.
        String path = getSelectedPhotos().remove(index);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) adapter.listener.onPhotoSelected(path);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must carry an Album under ARGS_ALBUM; without it currentAlbum is null and the next
        // line throws.
        currentAlbum = args.getParcelable("ARGS_ALBUM");
        // The system album id means all photos, so the query gets no selection or selection
        // arguments.
        boolean all = Album.systemAlbumId.equals(currentAlbum.bucketId);
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                all ? null : MediaStore.Images.Media.BUCKET_ID + "=?", all ? null : new String[]{currentAlbum.bucketId},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the grid from reading a cursor the loader is
        // releasing.
        adapter.swapCursor(null);
    }
}

/*
 * Loader callbacks that query MediaStore for the images and videos of one folder, or of all
 * folders, newest first, and pass the cursor to Callback. activityRef must be set before the
 * loader is created; callback may stay null, and then results are dropped.
 */
package app.melvebex;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.raldator.private_album.bean.ImageFolder;

import java.lang.ref.WeakReference;

/**
 * 加载器 2：一个目录（或全部）里的照片和视频，新的在前
 */
public class AlbumLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE};

    /**
     * Weak, so the helper does not keep the activity alive; get() returns null once it is gone.
     */
    public WeakReference<FragmentActivity> activityRef;
    public LoaderManager loaderManager;
    public Callback callback;

    public interface Callback {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumReset();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must carry a non-null ImageFolder under args_album.
        ImageFolder folder = args.getParcelable("args_album");
        // Entries of size zero are left out.
        String selection = "(media_type=? OR media_type=?) AND _size>0";
        String[] selectionArgs = MediaCursorLoader.SELECTION_ARGS;
        if (!folder.isAll()) {
            selection += " AND bucket_id=?";
            // A new array is built so the shared SELECTION_ARGS is never changed; folder.id fills
            // the third placeholder.
            selectionArgs = new String[]{selectionArgs[0], selectionArgs[1], folder.id};
        }
        return new CursorLoader(activityRef.get(), MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (callback != null) callback.onAlbumMediaLoad(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The cursor passed before is no longer usable after a reset, so holders should drop it.
        if (callback != null) callback.onAlbumReset();
    }
}

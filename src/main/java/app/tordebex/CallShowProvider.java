/*
 * Content provider that serves the saved call show video as a read-only file. Every uri returns
 * the same file, and the other operations do nothing.
 */
package app.tordebex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;

/** 来电页从 content://包名.provider/video 读到设好的来电秀视频 */
public class CallShowProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Preferences are set up here if nothing else has done so, so the saved path can be read.
        if (PreferenceUtil.preferences == null) PreferenceUtil.init(getContext());
        String path = CallShowVideo.path();
        if (path == null) throw new FileNotFoundException("还没有设置来电秀视频");
        // mode is ignored and the file is always opened read-only; with no saved path,
        // FileNotFoundException is thrown.
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Reports video/mp4 whatever the saved file is.
        return "video/mp4";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There is no table data: query and insert return null, and delete and update return 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Stores an image byte array as a new MediaStore image and returns its content URI. On Android Q
 * and later the target folder is passed as RELATIVE_PATH. Older releases need an absolute file
 * path in DATA, so the public Pictures/folder directory is created first. The row is inserted
 * before any bytes are written, so a failed write has to delete that row again.
 */
package app.bitmap;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** 把图片存进系统相册的 Pictures/folder 目录 */
public class AlbumSaver {

    /** 返回相册里这张图的地址；媒体库不收或没写进去时为 null */
    public static Uri save(Context context, byte[] image, String folder, String name, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + folder);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        // Try-with-resources closes the output stream even when write throws, before the catch
        // deletes the row.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(image);
        } catch (IOException e) {
            e.printStackTrace();
            context.getContentResolver().delete(uri, null, null); // 不留空的条目
            return null;
        }
        return uri;
    }
}

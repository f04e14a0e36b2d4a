/*
 * Serves the MediaStore authority from one in-memory SQLite table, files, and is registered by
 * install(). addPhoto and addVideo write a real file under external storage and register it
 * through insert(), which fills in bucket, media type and size. query, update and delete all build
 * their condition with where(), which narrows by the URI's media kind and trailing id. openFile
 * resolves a URI to its _data path. The static helpers pump the main looper around background work
 * and compare decoded colours with a small tolerance.
 */
package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/**
 * 测试给出的设备部分：手机的媒体库。一张表登记照片和视频，_data 指向测试在外部存储里造出的真实文件；
 * 图片、视频、文件三种地址按 media_type 分开，insert 按 relative_path 定出文件位置，openFile 打开那个文件。
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Set in onCreate. Because the database is in memory, its rows last only as long as this
     * provider instance.
     */
    public SQLiteDatabase db;

    public static DeviceMediaStore install() {
        // setupContentProvider creates the provider, calls onCreate and registers it under
        // MediaStore's authority. After that, ContentResolver calls with media URIs reach this
        // class.
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names match the MediaStore constants used below. AUTOINCREMENT _id values become
        // the id suffix of the URI that insert returns.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, mime_type TEXT, relative_path TEXT, media_type INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken TEXT, width INTEGER, height INTEGER, _size INTEGER, duration INTEGER)");
        return true;
    }

    /** 在外部存储的 dir 下造一张 w×h 的纯色 PNG 并登记，dateAdded 为秒 */
    public File addPhoto(String dir, String name, int color, int w, int h, long dateAdded) throws IOException {
        File file = newFile(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every pixel gets the same colour, so pixel() at the centre reads back this colour after
        // the PNG round trip.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = values(file, "image/png", dateAdded);
        values.put(MediaStore.MediaColumns.WIDTH, w);
        values.put(MediaStore.MediaColumns.HEIGHT, h);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** 在外部存储的 dir 下造一个视频文件并登记（解码是设备的事：测试另给 MediaMetadataRetriever 时长和画面） */
    public File addVideo(String dir, String name, long durationMs, long dateAdded) throws IOException {
        File file = newFile(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes 1024 zero bytes, so the file exists and insert records _size as 1024.
            out.write(new byte[1024]);
        }
        ContentValues values = values(file, "video/mp4", dateAdded);
        // The duration is stored in milliseconds, as passed in.
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    public static File newFile(String dir, String name) {
        // dir may contain several segments. mkdirs creates the whole chain, and a folder that
        // already exists is fine.
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    public static ContentValues values(File file, String mimeType, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        // date_modified is set equal to date_added.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateAdded);
        return values;
    }

    public static int typeOf(Uri uri) {
        String path = uri.getPath();
        // The media kind comes from a path segment. "/images/" maps to MEDIA_TYPE_IMAGE (1) and
        // "/video/" maps to MEDIA_TYPE_VIDEO (3). Any other path, such as the Files URI, gives 0,
        // which where() treats as no type filter.
        return path.contains("/images/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : path.contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : 0;
    }

    // 地址的种类和 id 变成查询条件
    public static String where(Uri uri, String selection) {
        // "1" is an always-true condition when there is no selection. The parentheses keep an OR
        // inside the caller's selection from swallowing the ANDs added next.
        String where = selection == null ? "1" : "(" + selection + ")";
        if (typeOf(uri) != 0) where += " AND media_type=" + typeOf(uri);
        // Example: …/images/media/7 with no selection gives "1 AND media_type=1 AND _id=7". A base
        // URI ends in "media", which is not digits, so no id filter is added.
        if (uri.getLastPathSegment().matches("\\d+")) where += " AND _id=" + uri.getLastPathSegment();
        return where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // selectionArgs bind only the caller's ? placeholders. The type and id are appended as
        // literals.
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so the caller's ContentValues are left unchanged.
        values = new ContentValues(values);
        if (!values.containsKey(MediaStore.MediaColumns.DATA)) {
            // This is the path for callers that give relative_path and display_name instead of
            // _data. For example, "DCIM/Edited" and "a.png" become <external
            // storage>/DCIM/Edited/a.png.
            File file = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        // The bucket id is the hash of the lower-cased parent path. Files in one folder therefore
        // share a bucket, whatever the letter case of the path.
        values.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, typeOf(uri));
        // If the caller gave no date_added, it defaults to now in seconds, the same unit the add
        // methods use.
        if (!values.containsKey(MediaStore.MediaColumns.DATE_ADDED)) values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // The size is taken at insert time. A file that has not been written yet records 0, and
        // writing it later does not change this value.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // db.insert returns the new row id, or -1 if the insert fails, and that number becomes the
        // URI's last segment.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The query is narrowed by the URI. A URI without an id takes the first row of that media
        // kind.
        try (Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(cursor.getString(0));
            // Creates the folder first, so writing into a new relative_path folder can create the
            // file.
            file.getParentFile().mkdirs();
            // parseMode turns strings such as "r", "w" or "rw" into open flags; an unknown mode
            // string throws IllegalArgumentException.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** 后台线程（加载器、Glide）做完前，主线程一直跑它们送来的结果 */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 20 ms apart, which is about 10 s. On timeout it returns
        // quietly, so the caller's own assertion must catch the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 页面的后台加载在一个线程里跑完：表格的列表 rows 要到主线程跑过才变成 expected */
    public static void loadsOnTheMainThread(Runnable load, IntSupplier rows, int expected) throws InterruptedException {
        Thread loader = new Thread(load);
        loader.start();
        // join makes sure the background load has fully finished before the row count is checked.
        loader.join();
        // A count of 0 here, then expected after idle(), shows the result reaches the list only
        // through a main-thread post.
        org.junit.Assert.assertEquals(0, rows.getAsInt()); // 后台读完了，表格的列表还没动
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(expected, rows.getAsInt());
    }

    public static int pixel(File file) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
        // Reads the centre pixel. For a 100×60 image that is (50, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static boolean near(int expected, int actual) {
        // Each of red, green and blue must differ by less than 8; alpha is ignored. For example,
        // 0xFF3366 against 0xFF3A60 differs by 0, 7 and 6, so the two colours are near.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8 && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }
}

/*
 * Scans the device media store for photos and videos on a worker thread started from initBaseView.
 * After each file that still exists on disk, it updates a count label on the UI thread and sends
 * handler message 1. When the cursor is exhausted, the collected list replaces the static
 * scanResult under its lock, finished is set, message 3 is sent and a ScanCompleteTask is posted
 * to the same handler. The public fields such as currentPath and scannedBytes are written by the
 * worker, and the handler and listeners are each built with this activity.
 */
package com.raldator.photoclean.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photo.select.ScanCompleteTask;
import app.photo.select.ScanMessageHandler;
import app.photo.select.ScanProgressListener;
import app.photo.select.ScanResultListener;
import photo.picker.ViewUtils;

/**
 * 描述：扫描手机里的照片和视频。工作线程逐个看过去，页面显示正在扫的文件（消息 1），扫完（消息 3）去选择页
 */
public class PhotoScanActivity extends BFYBaseActivity {
    /** 扫到的文件，选择页按它分组 */
    public static final List<ScannedFile> scanResult = new ArrayList<>();

    public TextView pathView;
    public TextView countView;
    public String currentPath = "";
    /**
     * Running float total of file lengths in bytes; scanBytesMark is set to it after each file.
     */
    public float scannedBytes;
    public float scanBytesMark;
    /**
     * volatile so that a thread other than the scanner sees the flag once scanResult has been
     * filled.
     */
    public volatile boolean finished;
    public ScanProgressCallback progressCallback = new ScanProgressListener(this);
    public ScanCallback scanCallback = new ScanResultListener(this);
    public ScanMessageHandler handler = new ScanMessageHandler(this);

    /** 路径和修改时间（毫秒） */
    public static class ScannedFile {
        public final String path;
        public final long modified;

        public ScannedFile(String path, long modified) {
            this.path = path;
            this.modified = modified;
        }
    }

    public interface ScanProgressCallback {
    }

    public interface ScanCallback {
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout when scanning stops.
     */
    public static void setScanning(PhotoScanActivity activity, boolean scanning) {
        activity.findViewById(R.id.pb_scan).setVisibility(scanning ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_photo_scan;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        pathView = findViewById(R.id.tv_scan_path);
        countView = findViewById(R.id.tv_scan_count);
        setScanning(this, true);
        // The query and the per-file existence checks run off the main thread so the UI can show
        // progress meanwhile.
        new Thread(this::scan).start();
    }

    /** 照片和视频（媒体库的文件表里 media_type 1、3），看一个报一次 */
    public void scan() {
        List<ScannedFile> found = new ArrayList<>();
        // Asks the external Files table for path and modification time, limited to media types 1
        // and 3 and ordered newest modification first; DATE_MODIFIED comes back in seconds, hence
        // the multiplication by 1000 below.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED},
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (1, 3)", null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop and an empty one ends it at once; in both cases an
            // empty list is published and completion still fires.
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // Rows whose file is gone from disk are left out of the results, the count and the
                // byte total.
                if (!file.exists()) continue;
                currentPath = file.getAbsolutePath();
                scannedBytes += file.length();
                scanBytesMark = scannedBytes;
                found.add(new ScannedFile(currentPath, cursor.getLong(1) * 1000));
                // Copied into a final local so the lambda shows the count at this moment, e.g. 5
                // after the fifth existing file, even if the UI thread runs it later.
                int count = found.size();
                runOnUiThread(() -> countView.setText(getString(R.string.photo_clean_scan_count, count)));
                handler.sendEmptyMessage(1);
            }
        }
        // The list is built locally and swapped in at the end, so a reader that locks scanResult
        // sees either the old contents or the complete new scan, never a partial one.
        synchronized (scanResult) {
            scanResult.clear();
            scanResult.addAll(found);
        }
        finished = true;
        handler.sendEmptyMessage(3);
        // Queued after message 3 on the same handler, so it runs after that message is handled.
        handler.post(new ScanCompleteTask(this));
    }
}

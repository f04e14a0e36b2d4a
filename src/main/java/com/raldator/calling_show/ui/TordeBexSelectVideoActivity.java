/*
 * Lists device videos in a two-column grid for picking a call-show clip. loadVideos queries the
 * media store on a background thread for path and duration, newest first. It then replaces
 * videoList on the UI thread and refreshes the adapter; taps go to a VideoClickHandler.
 * openVideoCamera asks for camera and audio permission before starting the recorder for request
 * 200, and a successful result reloads the list. A RESULT_OK for request 100 closes this page.
 */
package com.raldator.calling_show.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.tordebex.TordeBexVideoAdapter;
import app.tordebex.VideoClickHandler;
import app.tordebex.model.VideoItem;
import app.tordebex.util.AppUtils;

/**
 * 描述：选视频。第一格录一段新的，其余是手机里的视频（新的在前），点一个去裁剪
 */
public class TordeBexSelectVideoActivity extends BFYBaseActivity {
    public final List<VideoItem> videoList = new ArrayList<>();
    public TordeBexVideoAdapter adapter;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tordebex_select_video;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        AppUtils.adjustViewHeight(this, findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView videoListView = findViewById(R.id.rv_video);
        videoListView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TordeBexVideoAdapter(this, videoList, new VideoClickHandler(this));
        videoListView.setAdapter(adapter);
        loadVideos();
    }

    public void loadVideos() {
        new Thread(() -> {
            // Rows are gathered into a local list so that videoList, which the adapter reads, is
            // changed only on the UI thread.
            List<VideoItem> videos = new ArrayList<>();
            try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                // A null cursor leaves the list empty instead of throwing, and try-with-resources
                // accepts a null resource.
                while (cursor != null && cursor.moveToNext()) {
                    VideoItem item = new VideoItem();
                    item.setPath(cursor.getString(0));
                    item.setDuration(cursor.getLong(1));
                    // The thumbnail is the video's file path itself; no separate image is
                    // extracted here.
                    item.setThumbnail(cursor.getString(0));
                    videos.add(item);
                }
            }
            runOnUiThread(() -> {
                videoList.clear();
                videoList.addAll(videos);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    /** 录一段：先要相机和录音权限 */
    public void openVideoCamera() {
        AppUtils.cameraAudioPermissionRequester.requestPermissions(this, "calling_show_camera", "相机和录音权限：用于录制来电秀视频",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                () -> startActivityForResult(new Intent(this, TordeBexVideoCameraActivity.class), 200));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 200) {
            loadVideos(); // 录好的视频进了列表
        } else if (requestCode == 100) {
            finish(); // 已设为来电秀
        }
    }
}

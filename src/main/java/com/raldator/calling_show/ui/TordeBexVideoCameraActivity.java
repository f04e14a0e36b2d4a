/*
 * Records a call show video with JCameraView. When a recording ends, it adds the file to the
 * MediaStore video table, sets RESULT_OK and closes. Still photos are ignored. The back button
 * closes the screen without a result.
 */
package com.raldator.calling_show.ui;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.File;

import app.tordebex.CameraRecordCallback;
import app.tordebex.util.AppUtils;

/**
 * 描述：录来电秀视频。录好的存进相册的视频里，回到列表
 */
public class TordeBexVideoCameraActivity extends BFYBaseActivity {
    public JCameraView cameraView;
    public View backView;

    /** 录制中隐藏返回 */
    public static void updateRecordState(TordeBexVideoCameraActivity activity, boolean recording) {
        activity.backView.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tordebex_video_camera;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        backView = findViewById(R.id.iv_back);
        // Closing this way keeps the default result, RESULT_CANCELED.
        backView.setOnClickListener(v -> finish());
        cameraView = findViewById(R.id.jcamera_view);
        // Videos are saved in a folder at the root of external storage.
        cameraView.setSaveVideoPath(new File(Environment.getExternalStorageDirectory(), "来电秀").getAbsolutePath());
        cameraView.setRecordStateListener(new CameraRecordCallback(this));
        cameraView.setJCameraLisenter(new JCameraListener() {
            // Only recorded video is used, so captured photos are dropped.
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                File file = new File(url);
                // Inserts a row with the recorded path, its file name and an mp4 type, so the
                // video shows up in MediaStore video queries.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, url);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // RESULT_OK tells the caller that a new video exists.
                setResult(RESULT_OK);
                finish();
            }
        });
        AppUtils.adjustViewHeight(this, findViewById(R.id.iv_screen));
    }
}

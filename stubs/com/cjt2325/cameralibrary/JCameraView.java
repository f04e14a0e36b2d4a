/*
 * 替身（stand-in）：cjt2325 相机库的 JCameraView。相机是设备：这里只有一个录制按钮，录像交给系统的
 * MediaRecorder（自己打开相机录到 saveVideoPath 下的 mp4）；点一下开始，再点一下结束，
 * 不足 1.5 秒算太短，删掉文件。
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows no camera preview and takes no photos, unlike the library's view; a single button is
 * tapped to start and stop recording.
 */
public class JCameraView extends FrameLayout {
    public static final long MIN_DURATION = 1500;

    public String saveVideoPath;
    public RecordStateListener recordStateListener;
    public JCameraListener jCameraListener;
    public MediaRecorder mediaRecorder;
    public File videoFile;
    public long startTime;
    public final TextView recordButton;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordButton = new TextView(context);
        recordButton.setText("录制");
        recordButton.setTextColor(0xFFFFFFFF);
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setBackgroundColor(0xFFE53935);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        addView(recordButton, params);
        recordButton.setOnClickListener(v -> {
            if (mediaRecorder == null) startRecord();
            else stopRecord();
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void startRecord() {
        new File(saveVideoPath).mkdirs();
        videoFile = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        mediaRecorder.start();
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText("停止");
        if (recordStateListener != null) recordStateListener.recordStart();
    }

    public void stopRecord() {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        recordButton.setText("录制");
        long duration = SystemClock.elapsedRealtime() - startTime;
        if (duration < MIN_DURATION) {
            videoFile.delete();
            if (recordStateListener != null) recordStateListener.recordShort();
            return;
        }
        if (recordStateListener != null) recordStateListener.recordEnd(duration);
        // Passes null for the first-frame bitmap, which the library's listener receives as a
        // picture of the video's first frame.
        if (jCameraListener != null) jCameraListener.recordSuccess(videoFile.getAbsolutePath(), null);
    }
}

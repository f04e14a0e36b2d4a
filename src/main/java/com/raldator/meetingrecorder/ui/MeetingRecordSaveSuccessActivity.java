/*
 * Shows a just-saved recording with play and share controls, driving the process-wide static
 * AudioPlayer. initBaseView reads the file path from the intent and hands it to the record item
 * view. That view's callbacks start playback, share the file, and install static completion and
 * progress listeners that update this page's views. Both listeners act only when the reported path
 * contains this page's file path. onPause pauses playback, and onDestroy releases the shared
 * player and clears both static listeners so they stop referencing this activity.
 */
package com.raldator.meetingrecorder.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.meetingrecorder.view.RecordItemView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.recorder.AppUtils;
import app.recorder.AudioPlayer;

public class MeetingRecordSaveSuccessActivity extends BFYBaseActivity {

    public RecordItemView recordItemView;
    public TextView tvEnd;
    /**
     * Set from the "filePath" intent extra; the listener path checks and the share action all use
     * this value.
     */
    public String filePath;

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_meeting_record_save_success;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ConstraintLayout bottomLayout = findViewById(R.id.cl_bottom);
        ImageView screenView = findViewById(R.id.iv_screen);
        recordItemView = findViewById(R.id.recordItemView);
        tvEnd = findViewById(R.id.tv_done);
        filePath = getIntent().getStringExtra("filePath");
        initRecordItem();
        tvEnd.setOnClickListener(this::onDoneClick);
    }

    private void onDoneClick(View view) {
        if (AppUtils.isRapidClick(500)) return;
        AppUtils.addScaleTouchListener(tvEnd);
        // The page is finished first and playback stopped after; a tap that isRapidClick(500)
        // flags never reaches either step.
        finish();
        AudioPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the shared player together with its progress timer
        if (AudioPlayer.mediaPlayer != null) {
            AudioPlayer.isPlaying = false;
            if (AudioPlayer.progressTimer != null) {
                AudioPlayer.progressTimer.cancel();
                AudioPlayer.progressTask.cancel();
                AudioPlayer.progressTask = null;
                AudioPlayer.progressTimer = null;
            }
            if (AudioPlayer.completionListener != null) {
                // The completion listener fires before currentPath is cleared, so it still
                // receives the path that was playing and can reset its play icon.
                AudioPlayer.completionListener.onComplete(AudioPlayer.currentPath);
            }
            if (AudioPlayer.mediaPlayer.isPlaying()) {
                AudioPlayer.mediaPlayer.stop();
            }
            AudioPlayer.isPaused = false;
            AudioPlayer.currentPath = "";
            // The player is released before the static reference is nulled; nulling it afterwards
            // makes the null check above skip this whole block on a later pass.
            AudioPlayer.mediaPlayer.release();
            AudioPlayer.mediaPlayer = null;
        }
        // 静态的监听不再拿着这个页面和它的视图
        AudioPlayer.progressListener = null;
        AudioPlayer.completionListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.pause();
        // After pausing, the icon is set back to play so it matches the paused player when the
        // page returns.
        recordItemView.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_record_play));
    }

    public final void initRecordItem() {
        recordItemView.setData(filePath, new RecordItemView.RecordItemListener() {
            @Override
            public void onPlayClicked(ImageView playView) {
                AudioPlayer.play(filePath);
                // Installed on each play tap, replacing any earlier completion listener; it resets
                // the icon to play only for paths that contain filePath.
                AudioPlayer.completionListener = path -> {
                    updatePlayIcon(playView, path);
                };
                // The icon follows isPaused as it reads right after play(): paused shows the play
                // icon, otherwise the pause icon.
                if (AudioPlayer.isPaused) {
                    playView.setImageDrawable(ContextCompat.getDrawable(MeetingRecordSaveSuccessActivity.this, R.mipmap.icon_record_play));
                } else {
                    playView.setImageDrawable(ContextCompat.getDrawable(MeetingRecordSaveSuccessActivity.this, R.mipmap.icon_record_pause));
                }
            }

            @Override
            public void onShareClicked(ImageView playView) {
                // Playback is stopped and the icon reset before the share sheet opens.
                AudioPlayer.stop();
                playView.setImageDrawable(ContextCompat.getDrawable(MeetingRecordSaveSuccessActivity.this, R.mipmap.icon_record_play));
                AppUtils.shareFile(MeetingRecordSaveSuccessActivity.this, filePath);
            }

            @Override
            public void onItemSelected(ImageView playView) {
            }

            private void updatePlayIcon(ImageView playView, String path) {
                if (path.contains(filePath)) {
                    playView.setImageDrawable(ContextCompat.getDrawable(MeetingRecordSaveSuccessActivity.this, R.mipmap.icon_record_play));
                }
            }
        });
        // Progress callbacks are filtered by path and then moved to the UI thread, because view
        // setters must run there; position and duration arrive as ready-made strings.
        AudioPlayer.progressListener = (path, position, duration, progress) -> {
            if (path.contains(filePath)) {
                runOnUiThread(() -> {
                    updateItemViews(position, duration, progress);
                });
            }
        };
    }

    private void updateItemViews(String position, String duration, float progress) {
        recordItemView.tvCurrentTime.setText(position);
        recordItemView.tvTotalTime.setText(duration);
        recordItemView.progressBar.setProgress(progress);
    }

}

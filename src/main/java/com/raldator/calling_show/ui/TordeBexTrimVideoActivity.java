/*
 * Lets the user pick a start and end time within a video and saves them as the call-show segment.
 * The duration in milliseconds from VideoFrameExtractor sets both seek bars' maximum, and the end
 * bar starts at the full length. A background thread grabs FRAME_COUNT evenly spaced frames and
 * writes them as JPEGs to the cache directory. It adds each one to ThumbAdapter on the UI thread,
 * at a tenth of the screen width per thumbnail. Saving passes the path and both offsets to
 * CallShowVideo.set and returns RESULT_OK.
 */
package com.raldator.calling_show.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.tordebex.CallShowVideo;
import app.tordebex.ThumbAdapter;
import app.tordebex.model.VideoEditInfo;
import app.tordebex.util.AppUtils;
import app.tordebex.util.VideoFrameExtractor;

/**
 * 描述：裁剪来电秀视频。上面一排是视频的画面，下面两条拖动条选开始和结束，设为来电秀
 */
public class TordeBexTrimVideoActivity extends BFYBaseActivity {
    public static final int FRAME_COUNT = 10;
    public static String selectedVideoPath;

    public String videoPath;
    public int duration;
    public ThumbAdapter thumbAdapter;
    public SeekBar startBar, endBar;
    public TextView rangeText;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tordebex_trim_video;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        AppUtils.adjustViewHeight(this, findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoPath = getIntent().getStringExtra("videoPath");
        VideoFrameExtractor extractor = new VideoFrameExtractor(videoPath);
        String durationText = extractor.getDurationText();
        // A missing duration becomes 0, which pins both bars at 0 and puts every extracted frame
        // at time 0.
        duration = durationText == null ? 0 : Integer.parseInt(durationText);

        RecyclerView frames = findViewById(R.id.rv_frames);
        frames.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        thumbAdapter = new ThumbAdapter(this, ScreenUtils.getScreenWidth() / FRAME_COUNT);
        frames.setAdapter(thumbAdapter);
        new Thread(() -> extractFrames(extractor)).start();

        rangeText = findViewById(R.id.tv_range);
        startBar = findViewById(R.id.sb_start);
        endBar = findViewById(R.id.sb_end);
        startBar.setMax(duration);
        endBar.setMax(duration);
        endBar.setProgress(duration);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 开始不晚于结束
                if (seekBar == startBar && progress > endBar.getProgress()) startBar.setProgress(endBar.getProgress());
                // Clamping through setProgress fires this listener again with the clamped value;
                // that call passes both checks and refreshes the text once more.
                if (seekBar == endBar && progress < startBar.getProgress()) endBar.setProgress(startBar.getProgress());
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        showRange();
        findViewById(R.id.tv_set).setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            // Bar progress values are millisecond offsets, the same units TordeBexCallShowActivity
            // seeks to.
            CallShowVideo.set(videoPath, startBar.getProgress(), endBar.getProgress());
            Toast.makeText(this, "已设为来电秀", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        });
    }

    public void showRange() {
        rangeText.setText(AppUtils.formatDuration(startBar.getProgress()) + " - " + AppUtils.formatDuration(endBar.getProgress()));
    }

    /** 等间隔取 FRAME_COUNT 帧存到缓存目录，放进画面条 */
    public void extractFrames(VideoFrameExtractor extractor) {
        for (int i = 0; i < FRAME_COUNT && extractor.retriever != null; i++) {
            // Frame i sits at i/FRAME_COUNT of the duration. For a 30000 ms video, frame 3 is at
            // 9000 ms, passed as 9,000,000 µs because getFrameAtTime takes microseconds.
            long time = (long) duration * i / FRAME_COUNT;
            Bitmap frame = extractor.retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // Frames that can't be decoded or written are skipped, so the strip can hold fewer
            // than FRAME_COUNT thumbnails.
            if (frame == null) continue;
            // Names depend only on the index, so a later trim overwrites the previous frames.
            File file = new File(getCacheDir(), "frame_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                continue;
            }
            VideoEditInfo info = new VideoEditInfo();
            info.path = file.getAbsolutePath();
            info.time = time;
            // Adapter list changes stay on the UI thread, and info is a fresh object each
            // iteration, so each posted lambda adds its own frame.
            runOnUiThread(() -> {
                thumbAdapter.thumbs.add(info);
                thumbAdapter.notifyItemInserted(thumbAdapter.thumbs.size() - 1);
            });
        }
        extractor.release();
    }
}

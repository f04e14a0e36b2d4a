/*
 * Shows one recording row: its file name, play and share buttons, and a collapsible time and
 * progress area. setData fills the name and routes the three clicks to a RecordItemListener;
 * setMode switches the progress area on or off; ProgressView takes percentages.
 */
package com.raldator.meetingrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.raldator.meetingrecorder.base.MeetingRecorderBaseConstraintLayout;
import com.raldator.meetingrecorder.ui.R;

import butterknife.BindView;

/**
 * 描述：一条录音：文件名、播放/暂停、分享；展开时显示播放时间和进度
 */
public class RecordItemView extends MeetingRecorderBaseConstraintLayout {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.tv_current_time)
    public TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.progressBar)
    public ProgressView progressBar;

    public RecordItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_record_item;
    }

    /**
     * Each of the three callbacks is handed the play icon, and the listener is captured by the
     * click handlers set here.
     */
    public void setData(String filePath, RecordItemListener listener) {
        tvName.setText(FileUtils.getFileName(filePath));
        ivPlay.setOnClickListener(v -> listener.onPlayClicked(ivPlay));
        ivShare.setOnClickListener(v -> listener.onShareClicked(ivPlay));
        setOnClickListener(v -> listener.onItemSelected(ivPlay));
    }

    /** 0：选中，展开播放进度；1：收起 */
    public void setMode(int mode) {
        // GONE rather than INVISIBLE, so the collapsed row takes no room for the hidden views.
        int visibility = mode == 0 ? VISIBLE : GONE;
        tvCurrentTime.setVisibility(visibility);
        tvTotalTime.setVisibility(visibility);
        progressBar.setVisibility(visibility);
    }

    public interface RecordItemListener {
        void onPlayClicked(ImageView playView);

        void onShareClicked(ImageView playView);

        void onItemSelected(ImageView playView);
    }

    /** 播放进度条，进度是 0..100 的百分数 */
    public static class ProgressView extends ProgressBar {
        public ProgressView(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
            // A maximum of 10000 keeps two decimal places of a 0..100 percentage: 37.25% becomes
            // 3725.
            setMax(10000);
        }

        /**
         * The float is truncated, not rounded: 37.259 gives 3725.
         */
        public void setProgress(float percent) {
            setProgress((int) (percent * 100));
        }
    }
}

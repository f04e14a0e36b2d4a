/*
 * Shows the user's recordings in a ViewPager2 fed by RecordContainerAdapter and stops the shared
 * static AudioPlayer whenever this page is left. Back, pause and destroy each stop playback;
 * destroy also clears the static progress and completion listeners so they no longer hold this
 * page's views.
 */
package com.raldator.meetingrecorder.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.recorder.AppUtils;
import app.recorder.AudioPlayer;
import app.recorder.RecordContainerAdapter;

/**
 * 描述：我的录音--播放页面
 */
public class MyRecordFileActivity extends BFYBaseActivity {

    public ImageView backView;
    public ConstraintLayout bottomLayout;
    public ViewPager2 viewPager;
    public RecordContainerAdapter adapter;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_my_record_file;
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ImageView screenView = findViewById(R.id.iv_screen);
        backView = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.vp_two);
        bottomLayout =  findViewById(R.id.cl_bottom);
        adapter = new RecordContainerAdapter(this);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one built off screen.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        backView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        if (AppUtils.isRapidClick(500)) return;
        AppUtils.addScaleTouchListener(backView);
        finish();
        // Playback stops right after finish() is requested, so nothing keeps playing once this
        // page closes.
        AudioPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.stop();
        // 静态的监听不再拿着这个页面和它的视图
        AudioPlayer.progressListener = null;
        AudioPlayer.completionListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.stop();
        if (adapter != null) {
            // notifyDataSetChanged rebinds every page, so item views are redrawn after playback
            // has been stopped.
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a full-screen, screen-on incoming-call page that plays the saved call-show video from the
 * app's provider and shows the "number" extra. Playback loops the segment between the stored START
 * and END offsets. START is sought on prepare and on completion, and a 200 ms poll jumps back once
 * END is passed. The reject button hangs up through endCall and closes the page, while the static
 * current tracks the live instance.
 */
package com.raldator.calling_show.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.tordebex.CallShowVideo;
import app.tordebex.ITelephony;
import app.tordebex.ProviderConfig;

/**
 * 描述：来电页。全屏循环播放设好的来电秀视频那一段，显示来电号码，挂断按钮结束这通电话
 */
public class TordeBexCallShowActivity extends BFYBaseActivity {
    public static TordeBexCallShowActivity current;
    public VideoView videoView;

    @Override
    public void onPrepareCreate() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tordebex_call_show;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        current = this;
        ((TextView) findViewById(R.id.tv_number)).setText(getIntent().getStringExtra("number"));
        int start = PreferenceUtil.getInt(CallShowVideo.START, 0);
        int end = PreferenceUtil.getInt(CallShowVideo.END, 0);
        videoView = findViewById(R.id.vv_show);
        videoView.setVideoURI(Uri.withAppendedPath(ProviderConfig.contentUri, "video"));
        videoView.setOnPreparedListener(player -> {
            videoView.seekTo(start);
            videoView.start();
        });
        // 播到结束点再从开始点播
        videoView.setOnCompletionListener(player -> {
            videoView.seekTo(start);
            videoView.start();
        });
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The segment is enforced only when END is after START; with both at the default 0
                // the whole video loops. The runnable reposts itself unconditionally.
                if (end > start && videoView.getCurrentPosition() >= end) videoView.seekTo(start);
                videoView.postDelayed(this, 200);
            }
        }, 200);
        findViewById(R.id.tv_reject).setOnClickListener(v -> {
            endCall();
            finish();
        });
    }

    /** 用系统电话服务的 binder 挂断 */
    public static boolean endCall() {
        try {
            // Fetches the raw telephony binder from the hidden ServiceManager by reflection and
            // wraps it in the ITelephony proxy. Any reflective or runtime failure is logged and
            // returns false.
            IBinder phone = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class)
                    .invoke(null, Context.TELEPHONY_SERVICE);
            return new ITelephony.Stub.Proxy(phone).endCall();
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears current only if it still points here, so a newer instance that has already
        // registered is kept.
        if (current == this) current = null;
    }
}

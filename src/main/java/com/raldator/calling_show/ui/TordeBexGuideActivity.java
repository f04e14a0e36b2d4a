/*
 * Shows the call-show intro page and requires storage and phone-state permission before video
 * selection. startActivity stores both permission requesters in AppUtils' static fields before
 * launching, because this page and the video list read them from there. It also passes a
 * "security" string, which decides whether the tvSecurity notice is hidden. A fast-click check
 * guards the start button, and the video list opens only from the success callback.
 */
package com.raldator.calling_show.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.tordebex.PermissionRequester;
import app.tordebex.util.AppUtils;

/**
 * 描述：来电秀引导页。点“选择视频”先要存储和电话权限（来电时才收得到通话状态），再打开手机里的视频列表
 */
public class TordeBexGuideActivity extends BFYBaseActivity {

    /** storage 用来要存储权限，cameraAudio 用来要相机和录音权限 */
    public static void startActivity(Activity activity, String security, PermissionRequester storage, PermissionRequester cameraAudio) {
        // These statics must be set before the page opens; initBaseView and
        // TordeBexSelectVideoActivity dereference them without a null check.
        AppUtils.storagePermissionRequester = storage;
        AppUtils.cameraAudioPermissionRequester = cameraAudio;
        activity.startActivity(new Intent(activity, TordeBexGuideActivity.class).putExtra("security", security));
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tordebex_guide;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        AppUtils.initProvider(getApplicationContext());
        AppUtils.adjustViewHeight(this, findViewById(R.id.iv_screen));
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            AppUtils.storagePermissionRequester.requestPermissions(this, "calling_show_storage", "存储权限：用于读取手机里的视频;\n电话权限：用于来电时播放选好的来电秀视频",
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    () -> startActivity(new Intent(this, TordeBexSelectVideoActivity.class)));
        });
    }
}

/*
 * Entry screen for photo cleanup, opened only through startActivity, which asks the given
 * PermissionRequester for storage read and write access and launches the screen once granted,
 * passing the security string as an extra. On creation it shows or hides a notice according to
 * SecurityVerify's check of that string against the package name, and its start button hands over
 * to PhotoScanActivity.
 */
package com.raldator.photoclean.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.photo.select.PermissionRequester;
import photo.picker.ViewUtils;

/**
 * 描述：照片清理入口。要到存储权限后进来，点“开始扫描”
 */
public class PhotoCleanActivity extends BFYBaseActivity {

    /**
     * context must be a BFYBaseActivity because it is cast before the request is made; the launch
     * lambda runs only if the requester calls it back.
     */
    public static void startActivity(Context context, String security, PermissionRequester requester) {
        requester.requestPermissions((BFYBaseActivity) context, "photo_clean_storage", "存储权限：用于扫描和清理手机里的照片和视频",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                () -> context.startActivity(new Intent(context, PhotoCleanActivity.class).putExtra("security", security)));
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_photo_clean;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        // The notice is GONE when the check passes and VISIBLE when it fails.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_start_scan).setOnClickListener(v -> {
            // Taps that ViewUtils.isFastClick flags are ignored, so repeated taps do not open
            // several scan screens.
            if (ViewUtils.isFastClick()) return;
            startActivity(new Intent(this, PhotoScanActivity.class));
            // This entry page closes, so going back from the scan screen does not return here.
            finish();
        });
    }
}

/*
 * Shows the image held in CuttingPictureActivity's static croppedBitmap field, so that field must
 * be set before this screen opens; the back arrow simply closes it, while the home link closes it
 * with result code 20.
 */
package com.raldator.irregularcutting.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.bumptech.glide.Glide;

import photo.picker.ViewUtils;

public class SavePictureActivity extends BFYBaseActivity {

    // 返回按钮
    public ImageView backButton;
    // 图片view
    public ImageView pictureView;
    // 返回首页按钮
    public TextView backHomeView;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_save_picture_irregular_cutting;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Keeps the display awake while the result is on screen, and swipe-back is turned off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        setBarForBlack();
        backButton = findViewById(R.id.iv_back);
        pictureView = findViewById(R.id.iv_img);
        backHomeView =  findViewById(R.id.tv_backHome);
        ViewUtils.applyTouchScale(backButton);
        ViewUtils.applyTouchScale(backHomeView);
        // The static field is read once here, so a bitmap stored there later is not shown.
        Glide.with(SavePictureActivity.this).load(CuttingPictureActivity.croppedBitmap).into(pictureView);

        backButton.setOnClickListener(v -> onBackClick(v));
        backHomeView.setOnClickListener(v -> onBackHomeClick(v));
    }

    @Override
    public void initAnylayerShow() {
    }

    private void onBackClick(View view) {
        // Taps that isFastClick flags as too quick are ignored, so rapid taps do not repeat
        // finish.
        if (ViewUtils.isFastClick()) {
            return;
        }
        finish();
    }

    private void onBackHomeClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        // The back arrow leaves Android's default RESULT_CANCELED, but this sets 20, so the
        // launching screen can tell the two exits apart.
        setResult(20);
        finish();
    }

}

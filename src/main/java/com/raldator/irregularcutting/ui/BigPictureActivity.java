/*
 * Shows one image full screen, from the "path" intent extra, with its position and the total
 * count. Confirm stores the path in preferences and opens ImageCropActivity with a centred square
 * as the starting crop, writing into a timestamped file under the app's files directory. When the
 * cropper finishes with result 20, this screen passes 20 back to its own caller and closes.
 */
package com.raldator.irregularcutting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.raldator.irregularcutting.R;
import com.raldator.irregularcutting.crop.ImageCropActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import photo.picker.ViewUtils;
import com.bumptech.glide.Glide;

public class BigPictureActivity extends BFYBaseActivity {


    public ImageView backButton;
    public ImageView pictureView;
    public TextView confirmButton;
    public TextView positionView;
    public TextView totalView;

    public String path;//当前显示图片的地址
    public String cachePath = ""; //裁剪之后的图片地址

    @Override
    public int getBaseLayout() {
        return R.layout.activity_big_picture_irregular_cutting;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
        setSwipeBackEnable(false);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        setBarForBlack();

        backButton = findViewById(R.id.iv_back);
        ViewUtils.applyTouchScale(backButton);
        pictureView = findViewById(R.id.iv_img);
        confirmButton = findViewById(R.id.tv_confirm);
        ViewUtils.applyTouchScale(confirmButton);
        positionView = findViewById(R.id.tv_position);
        totalView = findViewById(R.id.tv_total);

        //初始化变量
        Intent intent = getIntent();
        path = intent.getStringExtra("path");

        //设置图片
        Glide.with(this).load(path).into(pictureView);
        //写入index
        int index = intent.getIntExtra("position", 0);
        // The "position" extra is zero-based and shown one-based, so a missing extra (default 0)
        // displays "1".
        positionView.setText(index + 1 + "");
        // With no "total" extra the count shows 100.
        int total = intent.getIntExtra("total", 100);
        totalView.setText(total + "");

        backButton.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onBackClick(View view) {
        // Taps that ViewUtils.isFastClick reports are dropped, so a double tap does not close
        // twice.
        if (ViewUtils.isFastClick()) return;
        this.finish();
    }

    private void onConfirmClick(View view) {
        if (ViewUtils.isFastClick()) return;
        // An empty path shows a toast and stops before anything is stored or launched.
        if (path.equals("")) {
            Toast.makeText(BigPictureActivity.this, "请选择一张图片", Toast.LENGTH_LONG).show();
            return;
        }
        // The chosen path is saved under "initBabyPhotoPath" before cropping starts.
        PreferenceUtil.put("initBabyPhotoPath", path);
        if (getFilesDir() != null) {
            // The file name is "img_cache2" plus the current milliseconds with no separator, so
            // each confirm gets a new output file. The bare "img_cache2" prefix is also sent as an
            // extra.
            cachePath = getFilesDir().getAbsolutePath() + "/img_cache2" + System.currentTimeMillis();
            String cropRect = getDefaultCropRect(path, cachePath);
            Intent intentCropper = ImageCropActivity.newIntent(this, path, cachePath, cropRect);
            intentCropper.putExtra("img_cache2", getFilesDir().getAbsolutePath() + "/img_cache2");
            // Request code 5004. Only the result code is checked on return.
            startActivityForResult(intentCropper, 5004);
        } else {
            // With no files directory no crop runs; the path is only stored under
            // "setBabyPhotoPath".
            PreferenceUtil.put("setBabyPhotoPath", path);

        }
    }

    /**
     * Builds an "x1, y1, x2, y2" square whose side is half the screen width, centred on the
     * screen; neither argument is used. On a 1080×2340 screen, minEdge is 540 and the result is
     * "270, 900, 810, 1440". Integer division can trim a pixel on odd sizes.
     */
    private String getDefaultCropRect(String path, String cachePath) {
        // 根据手机屏幕尺寸，在屏幕中央取一个边长为屏幕宽度一半的正方形裁剪区域
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int minEdge = width / 2;
        int x1 = width / 2 - minEdge / 2;
        int y1 = height / 2 - minEdge / 2;
        int x2 = width / 2 + minEdge / 2;
        int y2 = height / 2 + minEdge / 2;

        return x1 + ", " + y1 + ", " + x2 + ", " + y2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips the result if this screen is already closing.
        if (isFinishing()) return;
        if (resultCode == 20) {
            setResult(20);
            this.finish();
        }
    }
}

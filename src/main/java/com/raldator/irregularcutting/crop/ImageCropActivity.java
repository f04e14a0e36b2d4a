/*
 * Crops one photo before shape cutting. The intent carries the photo path, the output cache path
 * and a starting frame in screen coordinates. Once the crop view is laid out, the frame is moved
 * into view coordinates and the decoded photo is handed over. Confirm writes the cropped pixels to
 * cachePath as PNG and opens CuttingPictureActivity with that file. A result code of 20 coming
 * back is passed on to this page's caller, and this page closes.
 */
package com.raldator.irregularcutting.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldator.irregularcutting.R;
import com.raldator.irregularcutting.ui.CuttingPictureActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import photo.picker.ViewUtils;

/**
 * 描述：裁剪。在照片上移动、缩放裁剪框，确定后把框住的部分写到 cachePath，再去选形状
 */
public class ImageCropActivity extends BFYBaseActivity {
    public CropImageView cropView;
    public String cachePath;

    /** initRect 是屏幕坐标的初始裁剪框 "x1, y1, x2, y2" */
    public static Intent newIntent(Context context, String path, String cachePath, String initRect) {
        return new Intent(context, ImageCropActivity.class).putExtra("path", path)
                .putExtra("cachePath", cachePath).putExtra("initRect", initRect);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_image_crop_irregular_cutting;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        cachePath = getIntent().getStringExtra("cachePath");
        cropView = findViewById(R.id.crop_view);
        // The split allows optional spaces after each comma, so "10, 20,30, 40" gives four parts.
        String[] rect = getIntent().getStringExtra("initRect").split(",\\s*");
        RectF initFrame = new RectF(Float.parseFloat(rect[0]), Float.parseFloat(rect[1]), Float.parseFloat(rect[2]), Float.parseFloat(rect[3]));
        // 初始框是屏幕坐标：换成裁剪视图里的坐标
        cropView.post(() -> {
            int[] location = new int[2];
            cropView.getLocationOnScreen(location);
            // Subtracting the view's screen origin turns screen coordinates into view coordinates.
            // A frame at (100,400) over a view at (0,200) becomes (100,200).
            initFrame.offset(-location[0], -location[1]);
            cropView.setImage(BitmapFactory.decodeFile(getIntent().getStringExtra("path")), initFrame);
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // Before the posted setImage has run, bitmap is null and there is nothing to crop yet.
        if (ViewUtils.isFastClick() || cropView.bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(cachePath)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be written, the page stays open and the next step is not started.
            return;
        }
        startActivityForResult(new Intent(this, CuttingPictureActivity.class).putExtra("path", cachePath), 5004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any child result of 20 closes this page and passes 20
        // up.
        if (resultCode == 20) {
            setResult(20);
            finish();
        }
    }
}

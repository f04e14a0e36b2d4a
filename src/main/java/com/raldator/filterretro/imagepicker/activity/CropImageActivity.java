/*
 * Decodes the image at src_path, cuts out its largest centred square and shows it. On confirm it
 * hands the square to SaveBitmapTask; the target path comes from the param_path extra and is kept
 * in cropImagePath. start packs both paths into the Intent and launches for a result. A source
 * that can't be decoded closes the page straight away.
 */
package com.raldator.filterretro.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.raldator.filterretro.R;

import app.bitmap.SaveBitmapTask;

/**
 * 头像模式的裁剪：取照片正中最大的正方形，确定后写到 cropImagePath（SaveBitmapTask）
 */
public class CropImageActivity extends BasePickerActivity {
    public String cropImagePath;
    public Bitmap cropped;

    public static void start(Activity activity, String srcPath, int requestCode, String dstPath) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("src_path", srcPath);
        intent.putExtra("param_path", dstPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_crop_image_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropImagePath = getIntent().getStringExtra("param_path");
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("src_path"));
        if (source == null) {
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 4000x3000 photo gives a side of 3000, a left edge of
        // (4000-3000)/2 = 500 and a top of 0.
        cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(cropped);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_crop_done).setOnClickListener(v -> new SaveBitmapTask(this, cropped).execute());
    }
}

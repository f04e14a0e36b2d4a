/*
 * Runs a pick, filter and save flow for one photo. startActivity asks for storage and camera
 * permission first and opens this page only on success, keeping the requester in a static. On
 * creation the page builds one selectable label per filter, then opens the photo picker for a
 * single image. The decoded photo is recoloured with a 4x5 ColorMatrix per filter for preview.
 * Saving re-applies the chosen matrix, JPEG-encodes the result into the static filteredJpeg,
 * writes it to the album and opens the result page.
 */
package com.raldator.filterretro.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.filterretro.R;
import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.bitmap.AlbumSaver;
import app.bitmap.PermissionRequester;
import lib.picker.media.ui.PickerConfig;
import photo.picker.ViewUtils;

/**
 * 描述：复古滤镜。选一张照片，换滤镜预览，保存进相册，在结果页显示
 */
public class FilterActivity extends BFYBaseActivity {
    /** 滤镜后的图片（JPEG），结果页 CutPicDoneActivity 读它 */
    public static byte[] filteredJpeg;
    public static PermissionRequester permissionRequester;

    /**
     * FILTER_NAMES and FILTERS are parallel arrays, so index i names matrix i. Each matrix is four
     * rows of R, G, B and A weights plus an offset. The first is the identity, and the third sets
     * every channel to 0.299R + 0.587G + 0.114B, which is grey.
     */
    public static final String[] FILTER_NAMES = {"原图", "怀旧", "黑白", "褪色"};
    /** 各滤镜的 4x5 颜色矩阵 */
    public static final float[][] FILTERS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.7f, 0.2f, 0.1f, 0, 30, 0.15f, 0.7f, 0.15f, 0, 20, 0.1f, 0.2f, 0.6f, 0, 10, 0, 0, 0, 1, 0},
    };

    public ImageView photoView;
    public LinearLayout filterLayout;
    public TextView saveView;
    public String photoPath;
    public Bitmap photo;
    public int filter;

    public static void startActivity(Activity activity, String security, PermissionRequester requester) {
        permissionRequester = requester;
        requester.requestPermissions(activity, "filter_storage_camera", "存储权限:用于选取和保存照片;\n相机权限:用于拍摄照片",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                () -> activity.startActivity(new Intent(activity, FilterActivity.class).putExtra("security", security)));
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_filter;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // security decides whether the tvSecurity notice shows and is also forwarded to the
        // picker.
        String security = getIntent().getStringExtra("security");
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), security) ? View.GONE : View.VISIBLE);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        photoView = findViewById(R.id.iv_photo);
        filterLayout = findViewById(R.id.ll_filters);
        saveView = findViewById(R.id.tv_save);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            TextView filterView = (TextView) getLayoutInflater().inflate(R.layout.item_filter, filterLayout, false);
            filterView.setText(FILTER_NAMES[i]);
            // index is a per-iteration copy, so each lambda keeps its own filter; lambdas need
            // effectively final variables.
            int index = i;
            filterView.setOnClickListener(v -> showFilter(index));
            filterLayout.addView(filterView);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        saveView.setOnClickListener(v -> {
            if (!ViewUtils.isFastClick()) save();
        });
        // 先选一张照片
        PickerConfig.pickType = 1;
        // Only the first path is recorded, and an empty selection sets photoPath to null; decoding
        // waits for onActivityResult.
        PickerConfig.pickedListener = paths -> photoPath = paths.isEmpty() ? null : paths.get(0);
        startActivityForResult(new Intent(this, PhotoPickerActivity.class).putExtra("security", security)
                .putExtra("PARAM_MAX_COUNT", 1).putExtra("PARAM_SHOW_CAMERA", true), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 系统相机拍的照片从结果带回，相册里选的经 pickedListener
            ArrayList<String> selection = data == null ? null : data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (selection != null && !selection.isEmpty()) photoPath = selection.get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (photoPath != null) {
                // Decodes the bounds only, then doubles inSampleSize until the longer side fits
                // 2048. A 5000-pixel side needs 4, since 5000/2 = 2500 is still too large and
                // 5000/4 = 1250 fits.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoPath, options);
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                photo = BitmapFactory.decodeFile(photoPath, options);
            }
            // With nothing decoded, for example when the picker is cancelled on first open, the
            // page closes.
            if (photo == null) {
                finish();
                return;
            }
            showFilter(0);
        } else if (requestCode == 2 && resultCode == 1) {
            finish(); // 结果页点了首页
        }
    }

    public void showFilter(int index) {
        filter = index;
        for (int i = 0; i < filterLayout.getChildCount(); i++) {
            filterLayout.getChildAt(i).setSelected(i == index);
        }
        // Each switch renders a new bitmap from the unfiltered photo, so filters never stack.
        photoView.setImageBitmap(applyFilter(photo, FILTERS[index]));
    }

    public static Bitmap applyFilter(Bitmap source, float[] matrix) {
        // Draws the source through the colour-matrix paint onto a new ARGB_8888 bitmap of the same
        // size, leaving the source untouched.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** 存进相册，再到结果页显示；没存上时留在本页 */
    public void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        applyFilter(photo, FILTERS[filter]).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // filteredJpeg is set before the album write, so it holds the bytes even when the save
        // fails.
        filteredJpeg = bytes.toByteArray();
        // The millisecond-stamped name keeps repeated saves from colliding in the album folder.
        if (AlbumSaver.save(this, filteredJpeg, "滤镜", "filter_" + System.currentTimeMillis() + ".jpg", "image/jpeg") == null) {
            Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(this, CutPicDoneActivity.class), 2);
    }
}

/*
 * Builds a grid collage from photos picked on another page, shows it, and saves it as a JPEG to
 * the album. startActivity asks for storage and camera permissions first and opens this page only
 * once they are granted. initBaseView registers a static picked listener that fills paths, then
 * opens the picker. onActivityResult reads paths, so the picker must have called that listener
 * before returning. makeCollage only reads files; save needs collage to be set already.
 */
package com.raldator.jigsawnine.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.jigsawnine.R;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.bitmap.AlbumSaver;
import app.bitmap.PermissionRequester;
import lib.picker.media.ui.PickerConfig;
import photo.picker.ViewUtils;

/**
 * 描述：拼图。选 2～9 张照片，拼成一张图，存进相册并显示
 */
public class JigsawActivity extends BFYBaseActivity {
    public static final int WIDTH = 1080;
    public static final int GAP = 8;

    /**
     * Held in a static field so the requester given at launch stays reachable after the page is
     * created.
     */
    public static PermissionRequester permissionRequester;
    public ArrayList<String> paths;
    public Bitmap collage;
    public Uri savedUri;

    public static void startActivity(Activity activity, String security, PermissionRequester requester) {
        permissionRequester = requester;
        requester.requestPermissions(activity, "jigsaw_storage_camera", "存储权限:用于选取照片和保存拼图;\n相机权限:用于拍摄照片",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                () -> activity.startActivity(new Intent(activity, JigsawActivity.class).putExtra("security", security)));
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_jigsaw;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String security = getIntent().getStringExtra("security");
        // The security label is hidden when the package check passes and shown when it fails.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), security) ? View.GONE : View.VISIBLE);
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_done).setOnClickListener(v -> finish());
        // 先选照片：多选，选图页要求 2～9 张
        PickerConfig.pickType = 0;
        // The picker reports through this static listener rather than through the result intent;
        // paths is a copy of the list it passes.
        PickerConfig.pickedListener = picked -> paths = new ArrayList<>(picked);
        startActivityForResult(new Intent(this, PhotoPickerActivity.class).putExtra("security", security).putExtra("PARAM_MAX_COUNT", 9), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not looked at. Cancelling, or picking fewer than two photos, leaves
        // paths null or short, and the page closes.
        if (paths == null || paths.size() < 2) {
            finish();
            return;
        }
        collage = makeCollage(paths);
        ((ImageView) findViewById(R.id.iv_collage)).setImageBitmap(collage);
        save();
    }

    /** 2～4 张排两列，更多排三列；每格正方形，照片居中裁满，格间留白 */
    public static Bitmap makeCollage(ArrayList<String> paths) {
        // Up to 4 photos use 2 columns, more use 3; rows round up, so 5 photos make 2 rows of 3
        // with one empty cell.
        int columns = paths.size() <= 4 ? 2 : 3;
        int rows = (paths.size() + columns - 1) / columns;
        // Cell side after the gaps. With 3 columns: (1080 − 8×4)/3 = 349; with 2 columns: (1080 −
        // 24)/2 = 528.
        int cell = (WIDTH - GAP * (columns + 1)) / columns;
        // Height is one top gap plus a cell and a gap for each row: 5 photos give 8 + 2×(349+8) =
        // 722 px.
        Bitmap collage = Bitmap.createBitmap(WIDTH, GAP + rows * (cell + GAP), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < paths.size(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);
            // The first decode read only the size. The sample factor is the shorter side divided
            // by the cell, so a 4000×3000 photo at cell 349 gets factor 8 and decodes near
            // 500×375, still larger than the cell.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / cell);
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(paths.get(i), options);
            // A file that cannot be decoded leaves its cell white, and the other cells keep their
            // positions.
            if (photo == null) continue;
            int side = Math.min(photo.getWidth(), photo.getHeight());
            // Centered square from the shorter side: a 400×300 bitmap gives side 300 and the
            // source (50,0,350,300).
            Rect source = new Rect((photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2,
                    (photo.getWidth() + side) / 2, (photo.getHeight() + side) / 2);
            // The column is i % columns and the row is i / columns; with 3 columns, photo 4 lands
            // in column 1, row 1, at left 8 + 357 = 365.
            int left = GAP + (i % columns) * (cell + GAP), top = GAP + (i / columns) * (cell + GAP);
            canvas.drawBitmap(photo, source, new Rect(left, top, left + cell, top + cell), null);
        }
        return collage;
    }

    /** 存进相册的“拼图”目录 */
    public void save() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        collage.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        savedUri = AlbumSaver.save(this, jpeg.toByteArray(), "拼图", "jigsaw_" + System.currentTimeMillis() + ".jpg", "image/jpeg");
        // When the album save returns no Uri, the saved label stays hidden.
        if (savedUri == null) return;
        findViewById(R.id.tv_saved).setVisibility(View.VISIBLE);
    }
}

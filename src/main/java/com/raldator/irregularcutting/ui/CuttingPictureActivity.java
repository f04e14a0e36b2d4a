/*
 * Lets the user lay one of fourteen shape overlays over an image loaded from the "path" extra,
 * then save the combined view as a JPEG in the shared Pictures collection. Tapping a shape tile
 * moves the highlight and copies the tile's icon into the overlay view; selectedShapeId tracks the
 * current tile. Save renders the image container to a bitmap, inserts a MediaStore row, writes the
 * JPEG into it and opens SavePictureActivity. lastShapeId makes a repeat save of the same shape
 * skip the write. A result of 20 from the save screen is passed up and closes this one.
 */
package com.raldator.irregularcutting.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.raldator.irregularcutting.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import photo.picker.ViewUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CuttingPictureActivity extends BFYBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView pictureView;
    public ImageView shapeView;
    public TextView saveButton;
    public LinearLayout shapeLayout1;
    public LinearLayout shapeLayout2;
    public LinearLayout shapeLayout3;
    public LinearLayout shapeLayout4;
    public LinearLayout shapeLayout5;
    public LinearLayout shapeLayout6;
    public LinearLayout shapeLayout7;
    public LinearLayout shapeLayout8;
    public LinearLayout shapeLayout9;
    public LinearLayout shapeLayout10;
    public LinearLayout shapeLayout11;
    public LinearLayout shapeLayout12;
    public LinearLayout shapeLayout13;
    public LinearLayout shapeLayout14;


    /**
     * Starts on the first tile's id. It must always be an id present in this layout, because
     * onClick looks it up to clear its background.
     */
    public int selectedShapeId = R.id.ly_shape1;
    /**
     * -1 matches no tile id, so the first save always writes a file.
     */
    public int lastShapeId = -1;
    /**
     * Static, so the last rendered bitmap stays reachable after this activity closes.
     */
    public static Bitmap croppedBitmap;

    public String path;//当前显示图片的地址

    @Override
    public int getBaseLayout() {
        return R.layout.activity_cutting_picture_irregular_cutting;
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
        setBarForWhite();
        backButton = findViewById(R.id.iv_back);
        ViewUtils.applyTouchScale(backButton);
        backButton.setOnClickListener(this::onBackClick);
        shapeView = findViewById(R.id.iv_shape);
        pictureView = findViewById(R.id.iv_img);

        //初始化变量
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        Log.e("12311", "path:" + path);

        //设置图片
        Glide.with(this).load(path).into(pictureView);

        shapeLayout1 = findViewById(R.id.ly_shape1);
        shapeLayout2 = findViewById(R.id.ly_shape2);
        shapeLayout3 = findViewById(R.id.ly_shape3);
        shapeLayout4 = findViewById(R.id.ly_shape4);
        shapeLayout5 = findViewById(R.id.ly_shape5);
        shapeLayout6 = findViewById(R.id.ly_shape6);
        shapeLayout7 = findViewById(R.id.ly_shape7);
        shapeLayout8 = findViewById(R.id.ly_shape8);
        shapeLayout9 = findViewById(R.id.ly_shape9);
        shapeLayout10 = findViewById(R.id.ly_shape10);
        shapeLayout11 = findViewById(R.id.ly_shape11);
        shapeLayout12 = findViewById(R.id.ly_shape12);
        shapeLayout13 = findViewById(R.id.ly_shape13);
        shapeLayout14 = findViewById(R.id.ly_shape14);
        shapeLayout1.setOnClickListener(this);
        shapeLayout2.setOnClickListener(this);
        shapeLayout3.setOnClickListener(this);
        shapeLayout4.setOnClickListener(this);
        shapeLayout5.setOnClickListener(this);
        shapeLayout6.setOnClickListener(this);
        shapeLayout7.setOnClickListener(this);
        shapeLayout8.setOnClickListener(this);
        shapeLayout9.setOnClickListener(this);
        shapeLayout10.setOnClickListener(this);
        shapeLayout11.setOnClickListener(this);
        shapeLayout12.setOnClickListener(this);
        shapeLayout13.setOnClickListener(this);
        shapeLayout14.setOnClickListener(this);

        saveButton = findViewById(R.id.tv_save);
        ViewUtils.applyTouchScale(saveButton);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        if (ViewUtils.isFastClick()) return;
        this.finish();
    }


    private void onSaveClick(View view) {
        if (ViewUtils.isFastClick()) return;
        // Saving the same shape again writes nothing and goes straight to the save screen.
        if (lastShapeId != selectedShapeId) {
            //同一形状只保存一次
            croppedBitmap = ImageUtils.view2Bitmap(findViewById(R.id.cl_img));

            // The name is the last path segment plus the shape id, then ".jpg". For "/x/a.jpg"
            // with id N the file is "a.jpgN.jpg", so each shape of one image gets its own file.
            String filename = path.substring(path.lastIndexOf('/') + 1);
            filename = filename + selectedShapeId;

            //保存到系统相册
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "irregular_cutting");
            OutputStream stream = null;
            String picPath = null;
            Uri uri = null;
            try {
                // Whether the folder was created is only logged. The write goes through the
                // MediaStore row, not this File.
                Log.d("ImageUtils ", "isMk = " + dir.mkdirs());
                File picFile = new File(dir, filename + ".jpg");
                picPath = picFile.getAbsolutePath();
                Log.d("ImageUtils ", "mPicPath = " + picPath);
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = getContentResolver();
                values.put("_data", picPath);
                values.put("_display_name", filename);
                values.put("mime_type", "image/jpeg");
                values.put("datetaken", "" + System.currentTimeMillis());
                // If insert returns null, nothing is written, but the flow still reaches the save
                // screen.
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    stream = contentResolver.openOutputStream(uri);
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Log.d("ImageUtils ", "compress");
                }
            } catch (Exception e) {
                e.printStackTrace();
                //没存上：删掉相册里的空条目，留在本页，可以再点保存
                if (uri != null) {
                    // Removes the row just inserted so no empty entry stays in the gallery.
                    // lastShapeId is left unchanged, so tapping Save again retries the write.
                    getContentResolver().delete(uri, null, null);
                }
                Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                // The finally block still runs after this return and closes the stream.
                return;
            } finally {
                // The stream is only non-null after a successful openOutputStream. Flushing and
                // closing before the scan broadcast makes the scan see the finished file.
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                        Log.d("ImageUtils", "finally close");
                        // Asks the media scanner to index the file at its absolute path.
                        getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.parse("file://" + picPath)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Set after a successful write and on the skip path, so only a shape change makes the next
        // save write again.
        lastShapeId = selectedShapeId;
        Intent intentSave = new Intent(CuttingPictureActivity.this, SavePictureActivity.class);
        startActivityForResult(intentSave, 5004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) return;
        // The save screen's result 20 is passed to this screen's caller before finishing, so a
        // caller that also checks 20 can close in turn.
        if (resultCode == 20) {
            setResult(20);
            this.finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the tile that is already selected changes nothing.
        if (id == selectedShapeId) {
            return;
        }
        //重置背景色
        findViewById(selectedShapeId).setBackground(null);
        //找到该图标
        selectedShapeId = id;
        LinearLayout layout = findViewById(selectedShapeId);
        layout.setBackgroundResource(R.drawable.bg_c83ffe_4_2);
        //设置图标
        ImageView imageView = (ImageView) layout.getChildAt(0);
        shapeView.setImageDrawable(imageView.getDrawable());
    }
}

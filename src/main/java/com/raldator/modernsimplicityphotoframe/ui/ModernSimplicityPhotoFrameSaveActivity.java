/*
 * Shows the saved framed picture with back and home buttons. The image comes from
 * PhotoDataHolder.resultPhotoBytes and is decoded once in initBaseView. The photo view's aspect
 * ratio is set from the decoded size, and both buttons share one SaveClickListener.
 */
package com.raldator.modernsimplicityphotoframe.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import lib.frame.core.support.SaveClickListener;
import lib.frame.core.support.PhotoDataHolder;
import photo.picker.ViewUtils;

public class ModernSimplicityPhotoFrameSaveActivity extends BFYBaseActivity {
    @Override
    public void onPrepareCreate() {

    }

    public ImageView photoView;  //拼图背景图片
    public ImageView homeView;
    public ImageView backView;
    public Bitmap bitmap;
    public byte[] bitmapBytes;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_modern_simplicity_photo_frame_save;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        backView = findViewById(R.id.iv_back);
        homeView = findViewById(R.id.iv_back_home);
        photoView = findViewById(R.id.iv_photo);
        // A single SaveClickListener, built with this activity, handles both buttons.
        View.OnClickListener onClickListener = new SaveClickListener(this);
        backView.setOnClickListener(onClickListener);
        homeView.setOnClickListener(onClickListener);

        ViewUtils.applyTouchScale(homeView);
        ViewUtils.applyTouchScale(backView);

        PreferenceUtil.getInt("saveItem", 0);
        PreferenceUtil.getString("mattingSaveFileName", "");
        // The bytes are read straight from the shared holder, the same field the choose screen
        // uses for marker "1"; nothing is shown when it is null.
        bitmapBytes = PhotoDataHolder.resultPhotoBytes;
        if (bitmapBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photoView.getLayoutParams();
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                // A 900 x 1200 image gives "900:1200", so the view keeps the image's proportions
                // before the bitmap is set.
                params.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
                photoView.setLayoutParams(params);
                photoView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void initAnylayerShow() {

    }
}

package com.raldator.filterretro.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.filterretro.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import photo.picker.ViewUtils;

public class CutPicDoneActivity extends BFYBaseActivity {

    public TextView homeTextView;
    public ImageView doneImageView;
    public ImageView backImageView;
    public Bitmap cutBitmap;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_cut_pic_done;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        Log.e("safasfasf","xxxx");
        homeTextView = findViewById(R.id.tv_home);
      ImageView  bgImageView = findViewById(R.id.iv_screen);
        doneImageView = findViewById(R.id.iv_done);
        backImageView = findViewById(R.id.iv_back);
        ViewUtils.adjustHeightForStatusBar((Activity) this,findViewById(R.id.iv_screen));
        ViewUtils.applyTouchScale(homeTextView);
        byte[] result = FilterActivity.pendingParams;
        cutBitmap = BitmapFactory.decodeByteArray(result, 0, result.length);

      int width=  cutBitmap.getHeight();
        int height=  cutBitmap.getWidth();


        doneImageView.setImageBitmap(cutBitmap);

        homeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()){
                    return;
                }
                Intent intent = new Intent();
                setResult(1, intent);
                CutPicDoneActivity.this.finish();
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()){
                    return;
                }
                CutPicDoneActivity.this.finish();
            }
        });
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) doneImageView.getLayoutParams();
        Log.e("gfsuywfyut", width + "  " + height);
        layoutParams.dimensionRatio = height + ":" + width;
        doneImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initAnylayerShow() {

    }
}

/*
 * Shows the finished filtered picture, decoded from the JPEG bytes that FilterActivity keeps in
 * its static filteredJpeg field, so that field must be set before this screen opens. The image
 * view's constraint ratio is set to the bitmap's own width:height so the picture keeps its shape.
 * The home button returns result code 1 to the caller and then closes. The back button just closes
 * without setting a result.
 */
package com.raldator.filterretro.ui;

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
        doneImageView = findViewById(R.id.iv_done);
        backImageView = findViewById(R.id.iv_back);
        ViewUtils.adjustHeightForStatusBar(this,findViewById(R.id.iv_screen));
        ViewUtils.applyTouchScale(homeTextView);
        byte[] result = FilterActivity.filteredJpeg;
        cutBitmap = BitmapFactory.decodeByteArray(result, 0, result.length);

      // The size is read from the decoded bitmap so the ratio set below matches the real picture.
      int height=  cutBitmap.getHeight();
        int width=  cutBitmap.getWidth();


        doneImageView.setImageBitmap(cutBitmap);

        homeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ViewUtils.isFastClick reports a rapid repeat, the tap is ignored.
                if (ViewUtils.isFastClick()){
                    return;
                }
                Intent intent = new Intent();
                // Result code 1 marks the home choice for the caller; the back button below sets
                // no result, so the caller then receives the default canceled code.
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
        // This cast requires doneImageView's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) doneImageView.getLayoutParams();
        Log.e("gfsuywfyut", height + "  " + width);
        // Example: a 1080x1920 bitmap gives "1080:1920", so the view's constrained side follows a
        // 9:16 shape.
        layoutParams.dimensionRatio = width + ":" + height;
        doneImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initAnylayerShow() {

    }
}

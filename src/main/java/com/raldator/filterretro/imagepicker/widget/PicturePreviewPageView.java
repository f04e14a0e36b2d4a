package com.raldator.filterretro.imagepicker.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.raldator.filterretro.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;

import app.bitmap.DisplayUtils;
import app.bitmap.ImageEventListener;
import app.bitmap.ImageSource;

public class PicturePreviewPageView extends FrameLayout {

    public SubsamplingScaleImageView imageView;

    public PicturePreviewPageView(Context context) {
        super(context);
        setupView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public final void setupView(Context context) {
        imageView = new SubsamplingScaleImageView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setOnImageEventListener(new ImageEventListener() {
            @Override
            public void onImageSize(int width, int height) {
                SubsamplingScaleImageView ssiv = imageView;
                float factory = 3;
                float factorX;
                // Very tall images: zoom to the screen width, anchored at the top
                if (height >= 1500 && height / width >= factory) {
                    factorX = DisplayUtils.screenSize.x / (float) width;
                    float px = DisplayUtils.screenSize.x / 2;
                    SubsamplingScaleImageView.AnimationBuilder animation = ssiv.new AnimationBuilder(factorX, new PointF(px, 0));
                    animation.interruptible = false;
                    animation.duration = ssiv.doubleTapZoomDuration;
                    animation.start();
                    ssiv.invalidate();
                    ssiv.setDoubleTapZoomScale(factorX);

                }
            }
        });
    }

    public SubsamplingScaleImageView getOriginImageView() {
        return imageView;
    }

    public void setMaxScale(float maxScale) {
        imageView.setMaxScale(maxScale);

    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        imageView.setOnClickListener(l);
    }

    public void setOriginImage(ImageSource source) {
        imageView.setImage(source);
    }
}

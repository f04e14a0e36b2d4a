/*
 * Shows one zoomable picture for a preview page by wrapping a SubsamplingScaleImageView that fills
 * this frame. Every constructor calls setupView, which creates the inner view and listens for its
 * ready event. Callers then supply the picture through setOriginImage and may cap zoom with
 * setMaxScale. Once the picture's size is known, very tall pictures are zoomed to the screen
 * width, starting from the top.
 */
package com.raldator.filterretro.imagepicker.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.bitmap.DisplayUtils;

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
        imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                int width = imageView.getSWidth();
                int height = imageView.getSHeight();
                float tallRatio = 3;
                float factorX;
                // Very tall images: zoom to the screen width, anchored at the top
                if (height >= 1500 && height / width >= tallRatio) {
                    // Example: a 1080-pixel-wide screen and a 1000-pixel-wide picture give a scale
                    // of 1.08.
                    factorX = DisplayUtils.screenSize.x / (float) width;
                    float px = DisplayUtils.screenSize.x / 2;
                    // 库的动画构造器与双击缩放时长不公开：用公开的 animateScaleAndCenter，时长取库的默认 500ms
                    imageView.animateScaleAndCenter(factorX, new PointF(px, 0)).withInterruptible(false).withDuration(500).start();
                    imageView.invalidate();
                    // A double tap then zooms to this same width-filling scale instead of the
                    // view's default.
                    imageView.setDoubleTapZoomScale(factorX);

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

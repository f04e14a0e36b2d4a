/*
 * Fits a bitmap into the view and keeps a crop frame over it. Touches move the frame or drag one
 * corner, and the result is shown by redrawing. fit builds the bitmap-to-view matrix and the image
 * bounds, and clampFrame uses those bounds to keep the frame inside the picture. getCroppedBitmap
 * runs the same matrix backwards to cut full-resolution pixels. setImage must come before any
 * drawing or cropping, because bitmap is null until then.
 */
package com.raldator.irregularcutting.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import photo.picker.CropRect;

/**
 * 裁剪视图：照片居中铺开，上面一个裁剪框；按住框内拖动移动，按住四角拖动改大小，框不出照片
 */
public class CropImageView extends View {
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    /** 照片在视图里的范围 */
    public final CropRect imageRect = new CropRect();
    /** 裁剪框，视图坐标 */
    public final RectF frame = new RectF();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();
    /**
     * Half the side of the square around each corner that counts as grabbing it: 24dp, or 72px at
     * density 3.
     */
    public final float touchSlop;
    /**
     * Smallest frame side a corner drag may leave (48dp). clampFrame also grows a smaller frame up
     * to this size, unless the image itself is narrower.
     */
    public final float minSize;
    /** 拖动的是哪一角（0 左上、1 右上、2 右下、3 左下），-1 为整框移动 */
    public int corner = -1;
    public float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    /** 设好照片和裁剪框的初始位置（视图坐标） */
    public void setImage(Bitmap bitmap, RectF initFrame) {
        this.bitmap = bitmap;
        frame.set(initFrame);
        // Before layout the width is 0 and fit does nothing; onSizeChanged runs fit again once the
        // real size is known.
        fit(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit(w, h);
    }

    public void fit(int w, int h) {
        // With no bitmap or no size yet there is nothing to map, so matrix and imageRect keep
        // their old values.
        if (bitmap == null || w == 0) return;
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        imageRect.setOriginSize(matrix, bitmap.getWidth(), bitmap.getHeight());
        clampFrame();
    }

    public void clampFrame() {
        // Size is clamped first, between minSize and the image's extent; if the image is narrower
        // than minSize, the image width wins.
        float width = Math.min(Math.max(frame.width(), minSize), imageRect.getCropWidth());
        float height = Math.min(Math.max(frame.height(), minSize), imageRect.getCropHeight());
        // Position is clamped using the size already clamped. With image bounds 0..1000, a frame
        // at left 900 and width 200 moves to left 800, so it keeps its width and stays inside.
        float left = Math.min(Math.max(frame.left, imageRect.getCropLeft()), imageRect.getCropRight() - width);
        float top = Math.min(Math.max(frame.top, imageRect.getCropTop()), imageRect.getCropBottom() - height);
        frame.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are indexed in the same order as the corner field: top-left, top-right,
                // bottom-right, bottom-left.
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    // The loop does not stop at the first hit. On a frame smaller than the slop,
                    // several corners can match and the highest index wins.
                    if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) corner = i;
                }
                // Returning false on ACTION_DOWN makes the view receive none of the later events
                // of that gesture, so touches outside the frame are ignored.
                if (corner == -1 && !frame.contains(x, y)) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (corner == -1) {
                    frame.offset(dx, dy);
                } else {
                    // Each edge moves only as far as leaves minSize to the opposite edge, so a
                    // corner dragged past its opposite edge cannot flip the frame.
                    if (corner == 0 || corner == 3) frame.left = Math.min(frame.left + dx, frame.right - minSize);
                    if (corner == 1 || corner == 2) frame.right = Math.max(frame.right + dx, frame.left + minSize);
                    if (corner == 0 || corner == 1) frame.top = Math.min(frame.top + dy, frame.bottom - minSize);
                    if (corner == 2 || corner == 3) frame.bottom = Math.max(frame.bottom + dy, frame.top + minSize);
                    // The resized frame is cut to the image bounds. A plain move skips this, and
                    // the clampFrame below shifts the frame back inside without shrinking it.
                    frame.intersect(imageRect.cropRect);
                }
                clampFrame();
                invalidate();
                break;
        }
        // The position is saved on every event, including DOWN, so the first MOVE measures its
        // delta from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** 框住的那部分照片，照片原尺寸 */
    public Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF source = new RectF();
        // The inverse matrix turns view coordinates back into bitmap pixels. Example: a 2000×1000
        // bitmap in a 1000×500 view has scale 0.5 and no offset, so the frame (100,50,300,250)
        // becomes the source (200,100,600,500), a 400×400 cut.
        inverse.mapRect(source, frame);
        int left = Math.max(0, Math.round(source.left)), top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        // Width and height are kept at 1 or more, because createBitmap rejects a zero size.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }
}

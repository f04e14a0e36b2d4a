/*
 * Draws the image view's drawable filled into a rounded rectangle the size of the view. The
 * drawable is turned into a bitmap, wrapped in a clamped BitmapShader and scaled so that it covers
 * the whole view. The corner radius comes from a styled attribute in dp.
 */
package com.raldator.private_album.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldator.private_album.R;

import com.blankj.utilcode.util.SizeUtils;

public class RoundImageView extends AppCompatImageView {
    public float radius = 10;
    public Paint paint;
    public Matrix matrix = new Matrix();
    public BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // The attribute is read as a dp value and converted to pixels, falling back to 10dp when
        // unset, so the field's initial 10 never survives construction.
        radius = SizeUtils.dp2px(a.getFloat(R.styleable.RoundImageView_radius, 10));
        Log.e("asfafsf" , "a="+a.getFloat(R.styleable.RoundImageView_radius,10));
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable();
        // 获得bitmap
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report a value of zero or less, so the view's
            // own size is used instead; this bitmap is rebuilt on every draw.
            int width = (drawable.getIntrinsicWidth() <= 0) ? getWidth() : drawable.getIntrinsicWidth();
            int height = (drawable.getIntrinsicHeight() <= 0) ? getHeight() : drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(c);
        }
        //生成BitmapShader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A 100x200 bitmap in a 300x300 view gives max(3, 1.5) = 3, scaling the image to 300x600.
        // The matrix has no translation, so the image is anchored at the top-left and its lower
        // half falls outside the view.
        float scale = 1.0f;
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；
            // 缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }
        // 生成缩放矩阵
        matrix.setScale(scale, scale);
        // Scaling by the larger ratio covers the whole view, so the clamped edges stay out of
        // sight.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The rounding comes from the shape being drawn: only pixels inside the rounded rectangle
        // take the shader, and the anti-aliasing set in the constructor smooths the corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}

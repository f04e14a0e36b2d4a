/*
 * Draws a horizontal sine wave whose height follows the latest volume, tapered to zero at both
 * ends by a half-sine envelope. updateVolume maps 0..100 to an amplitude of 0..1, advances the
 * phase so the wave shifts, and requests a redraw.
 */
package com.raldator.meetingrecorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 描述：录音时的声波线，振幅跟着麦克风的音量走
 */
public class VoiceLineView extends View {

    /** 1：每 30ms 自己重绘一次；0：收到新音量时重绘 */
    public int mode;
    /** 当前振幅，0..1 */
    public float amplitude;
    public float phase;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3D7BF7);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** 新的音量（分贝，0..100）；丢弃录音时归零 */
    public void updateVolume(int volume, boolean discarded) {
        // Out-of-range input is clamped: -5 gives 0, 150 gives 1, and 60 gives 0.6.
        amplitude = discarded ? 0 : Math.min(Math.max(volume, 0), 100) / 100f;
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), middle = getHeight() / 2f;
        // A floor of 2% of half the view height keeps a faint wave visible at zero volume.
        float height = Math.max(amplitude, 0.02f) * middle;
        float lastX = 0, lastY = middle;
        for (float x = 4; x <= width; x += 4) {
            // 两端收拢的正弦波
            double envelope = Math.sin(Math.PI * x / width);
            float y = (float) (middle + height * envelope * Math.sin(x / width * 6 * Math.PI + phase));
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        if (mode == 1) postInvalidateDelayed(30);
    }
}

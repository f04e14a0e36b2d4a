/*
 * Draws a gauge as two arcs on one square: a full grey track and a blue arc covering the part of
 * 350..950 already reached. setCreditValue clamps the value and asks for a redraw, and onDraw
 * sizes the arcs to the view each time.
 */
package com.raldator.wifi_speed_delay.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 描述：测速表盘。刻度 350..950 铺在 240° 的圆弧上，已走过的一段高亮
 */
public class WIFISpeedModuleDashboardView2 extends View {
    public static final int MIN = 350;
    public static final int MAX = 950;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 150° plus a 240° sweep ends at 390°, leaving
     * the opening at the bottom.
     */
    public static final float START_ANGLE = 150;
    public static final float SWEEP_ANGLE = 240;

    public int creditValue = MIN;
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();

    public WIFISpeedModuleDashboardView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE6ECF5);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(stroke);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(0xFF3D7BF7);
    }

    public void setCreditValue(int value) {
        // Out-of-range values are pinned to the ends: 1200 draws as 950.
        creditValue = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = valuePaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // A square centered in the view, pulled in by one stroke width on each side so the thick
        // stroke is not cut off at the edges.
        arcRect.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // The sweep is proportional to the value: 650 gives 240 × 300 / 600 = 120°, and 350 gives
        // 0.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * (creditValue - MIN) / (MAX - MIN), false, valuePaint);
    }
}

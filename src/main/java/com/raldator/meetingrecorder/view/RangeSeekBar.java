/*
 * A View with no drawing or touch code of its own; its constructor only forwards to View.
 */
package com.raldator.meetingrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述：范围拖动条。录音机只在 app.recorder.RangeSeekBarListener 的参数里用到它。
 */
public class RangeSeekBar extends View {
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

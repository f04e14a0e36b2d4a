package app.recorder;

import com.raldator.meetingrecorder.view.RangeSeekBar;

/**
 * 拖动条改变监听器
 */
public interface RangeSeekBarListener {
    /**
     * 范围改变
     */
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    /**
     * 开始拖动
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /**
     * 停止拖动
     */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

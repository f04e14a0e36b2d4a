/*
 * 替身（stand-in）：cjt2325 相机库（本应用改过的那份）的录制状态回调。
 */
package com.cjt2325.cameralibrary.listener;

public interface RecordStateListener {
    void recordStart();

    void recordEnd(long time);

    void recordCancel();

    void recordShort();
}

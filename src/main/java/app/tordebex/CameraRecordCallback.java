/*
 * Forwards the camera library's recording lifecycle events to the video camera activity through
 * its static updateRecordState helper, and writes a log line for each event.
 */
package app.tordebex;

import android.util.Log;

import com.raldator.calling_show.ui.TordeBexVideoCameraActivity;
import com.cjt2325.cameralibrary.listener.RecordStateListener;

public class CameraRecordCallback implements RecordStateListener {
    public final TordeBexVideoCameraActivity activity;
    public CameraRecordCallback(TordeBexVideoCameraActivity videoCameraActivity) {
        activity = videoCameraActivity;
    }



    @Override
    public void recordEnd(long time) {
        Log.e("录制状态回调", "录制时长："+time);
        // End, cancel and too-short recordings all pass false, so the activity sees the same
        // stopped state whatever the cause; only recordStart passes true.
        TordeBexVideoCameraActivity.updateRecordState(activity,false);
    }

    @Override
    public void recordCancel() {
        Log.e("录制状态回调", "录制时长："+2);
        TordeBexVideoCameraActivity.updateRecordState(activity,false);
    }

    @Override
    public void recordShort() {
        Log.e("录制状态回调", "录制时长："+3);
        TordeBexVideoCameraActivity.updateRecordState(activity,false);
    }

    @Override
    public void recordStart() {
        Log.e("录制状态回调", "录制时长："+1);
        TordeBexVideoCameraActivity.updateRecordState(activity,true);
    }

}

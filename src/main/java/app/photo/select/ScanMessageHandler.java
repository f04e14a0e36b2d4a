/*
 * Handles messages for the photo scan screen on the Looper of the thread that builds it, which the
 * no-argument Handler constructor selects. Message 1 copies the activity's current path into its
 * path view. Message 3, when a scan callback is set, may record a zero result in preferences and
 * then broadcasts a "deep_clean" intent. Other codes are ignored.
 */
package app.photo.select;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.raldator.photoclean.ui.PhotoScanActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class ScanMessageHandler extends Handler {

    public final PhotoScanActivity activity;

    public ScanMessageHandler(PhotoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            if (this.activity.progressCallback != null) {
                ScanProgressListener scanProgressListener = (ScanProgressListener) this.activity.progressCallback;
                scanProgressListener.activity.pathView.setText(scanProgressListener.activity.currentPath);
            }
        } else if (what == 3 && this.activity.scanCallback != null) {
            ScanResultListener scanResultListener = (ScanResultListener) this.activity.scanCallback;

            // video_equal_0 is stored as true only when scannedBytes and scanBytesMark are both
            // exactly 0. This handler never clears it.
            if (scanResultListener.activity.scannedBytes == 0.0f && scanResultListener.activity.scanBytesMark == 0.0f) {
                PreferenceUtil.put("video_equal_0", true);
            }
            activity.sendBroadcast(new Intent().setAction("deep_clean"));
        }
    }
}

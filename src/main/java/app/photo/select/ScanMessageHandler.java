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
        int i = message.what;
        if (i == 1) {
            if (this.activity.progressCallback != null) {
                ScanResultListener scanResultListener = (ScanResultListener) this.activity.progressCallback;
                scanResultListener.activity.pathView.setText(scanResultListener.activity.currentPath);
            }
        } else if (i == 3 && this.activity.scanCallback != null) {
            ScanProgressListener scanProgressListener = (ScanProgressListener) this.activity.scanCallback;

            if (scanProgressListener.activity.scannedBytes == 0.0f && scanProgressListener.activity.scanBytesMark == 0.0f) {
                PreferenceUtil.put("video_equal_0", true);
            }
            activity.sendBroadcast(new Intent().setAction("deep_clean"));
        }
    }
}

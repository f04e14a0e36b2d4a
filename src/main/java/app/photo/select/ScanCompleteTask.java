/*
 * Ends a scan: clears the scanning flag. Only if the activity is marked finished does it store the
 * "from" preference, open the choice screen and close the scan screen.
 */
package app.photo.select;

import android.content.Intent;

import com.raldator.photoclean.ui.PhotoChoiceActivity;
import com.raldator.photoclean.ui.PhotoScanActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class ScanCompleteTask implements Runnable {

    public final PhotoScanActivity activity;

    public ScanCompleteTask(PhotoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs before the check, so the flag resets either way.
        PhotoScanActivity.setScanning(this.activity, false);
        if (this.activity.finished) {
            PreferenceUtil.put("from", "video_file");
            Intent intent = new Intent(this.activity, PhotoChoiceActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}

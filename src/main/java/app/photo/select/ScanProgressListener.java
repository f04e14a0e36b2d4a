/*
 * Progress callback holding its PhotoScanActivity; the scan message handler casts to it to reach
 * that activity's views.
 */
package app.photo.select;

import com.raldator.photoclean.ui.PhotoScanActivity;

public class ScanProgressListener implements PhotoScanActivity.ScanProgressCallback {

    public final PhotoScanActivity activity;

    public ScanProgressListener(PhotoScanActivity activity) {
        this.activity = activity;
    }
}

/*
 * Scan callback holding its PhotoScanActivity; the scan message handler casts to it to read that
 * activity's byte totals.
 */
package app.photo.select;

import com.raldator.photoclean.ui.PhotoScanActivity;

public class ScanResultListener implements PhotoScanActivity.ScanCallback {

    public final PhotoScanActivity activity;

    public ScanResultListener(PhotoScanActivity activity) {
        this.activity = activity;
    }
}

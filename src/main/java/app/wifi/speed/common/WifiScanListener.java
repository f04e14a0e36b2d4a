/*
 * Callback that gets the scan results once a WiFi scan ends.
 */
package app.wifi.speed.common;

import android.net.wifi.ScanResult;

import java.util.List;

/** WiFi 扫描结束 */
public interface WifiScanListener {
    void scanFinish(List<ScanResult> scanResults);
}

/*
 * Looks up the system WifiManager through the application context.
 */
package app.wifi.speed.common;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * WiFi 管理的基类：持有系统的 WifiManager
 */
public class BaseWiFiManager {

    /**
     * Static, so each new instance replaces the shared manager.
     */
    public static WifiManager wifiManager;

    public BaseWiFiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWiFiEnabled() {
        // false when there is no manager.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}

/*
 * Callbacks for WiFi being turned on and turned off.
 */
package app.wifi.speed.common;

/** WiFi 打开、关闭 */
public interface WifiStateListener {
    void openWifi();

    void closeWifi();
}

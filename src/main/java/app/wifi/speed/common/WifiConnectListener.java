/*
 * Callbacks for the connecting, connected and failed stages of a WiFi connection.
 */
package app.wifi.speed.common;

/** WiFi 连接中、连接成功、连接失败 */
public interface WifiConnectListener {
    void wifiConnecting(String state);

    void wifiConnectSuccess(String ssid);

    void wifiConnectFailure(String ssid);
}

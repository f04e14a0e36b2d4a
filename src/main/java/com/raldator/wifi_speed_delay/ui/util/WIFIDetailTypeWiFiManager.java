/*
 * Turns Wi-Fi system broadcasts into callbacks on registered listeners.
 * WiFiNetworkBroadcastReceiver reads each intent action, logs it, and posts numbered messages to
 * the shared static MessageHandler, which dispatches them by code to the static state, scan and
 * connect listeners. Because the listeners and the handler are static, a setter on any instance
 * replaces the single listener of that kind for all instances. The codes are 0 for Wi-Fi enabled,
 * 1 for disabled, 3 for scan results, 4 for the supplicant state name, 5 for the connected SSID,
 * and 6 for the SSID on disconnect or inactive; code 2 is never sent.
 */
package com.raldator.wifi_speed_delay.ui.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import app.wifi.speed.common.BaseWiFiManager;
import app.wifi.speed.common.WifiConnectListener;
import app.wifi.speed.common.WifiScanListener;
import app.wifi.speed.common.WifiStateListener;

import java.util.List;

@SuppressLint("WifiManagerLeak")
public class WIFIDetailTypeWiFiManager extends BaseWiFiManager {

    private static final String TAG = "WIFIDetailTypeWiFiManager";

    public static WIFIDetailTypeWiFiManager instance;
    public static WifiStateListener wifiStateListener;
    public static WifiScanListener scanListener;
    public static WifiConnectListener connectListener;
    /**
     * Built with Handler's no-argument constructor during class initialization, so it binds to the
     * Looper of the thread that first loads this class. Messages from the receiver are handled,
     * and listeners called, on that thread.
     */
    public static MessageHandler handler = new MessageHandler();

    public WIFIDetailTypeWiFiManager(Context context) {
        super(context);
    }

    /**
     * Each setter overwrites the previous listener, and passing null stops that kind of callback,
     * since the handler checks for null before dispatching.
     */
    public void setOnWifiStateListener(WifiStateListener listener) {
        wifiStateListener = listener;
    }

    public void setOnScanWifiListener(WifiScanListener listener) {
        scanListener = listener;
    }

    public void setOnConnectWifiListener(WifiConnectListener listener) {
        connectListener = listener;
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static WIFIDetailTypeWiFiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WIFIDetailTypeWiFiManager.class) {
                if (instance == null) {
                    instance = new WIFIDetailTypeWiFiManager(context);
                }
            }
        }
        return instance;
    }

    public static class WiFiNetworkBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Actions not listed here fall through without logging or messages.
            switch (intent.getAction()) {
                //wifi开启状态广播
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // A missing extra yields WIFI_STATE_UNKNOWN and reaches the default branch.
                    // Only the final enabled and disabled states post messages; the transitional
                    // states are only logged.
                    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                        case WifiManager.WIFI_STATE_DISABLING:
                            Log.i(TAG, "onReceive: 正在关闭 WIFI...");
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            Log.i(TAG, "onReceive: WIFI 已关闭");
                            handler.sendEmptyMessage(1);
                            break;
                        case WifiManager.WIFI_STATE_ENABLING:
                            Log.i(TAG, "onReceive: 正在打开 WIFI...");
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            Log.i(TAG, "onReceive: WIFI 已打开");
                            handler.sendEmptyMessage(0);
                            break;
                        default:
                            Log.i(TAG, "onReceive: WIFI 状态未知!");
                            break;
                    }
                    break;
                //WIFI扫描结果
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    // EXTRA_RESULTS_UPDATED exists only from Android M. The flag is only logged:
                    // results are posted either way, so a false flag still delivers whatever list
                    // getScanResults returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                        Log.i(TAG, "onReceive: WIFI扫描  " + (resultsUpdated ? "完成" : "未完成"));
                    }else {
                        Log.i(TAG, "onReceive: WIFI扫描完成");
                    }
                    Message scanMessage = Message.obtain();
                    scanMessage.what = 3;
                    // The list travels as Message.obj and is cast back to List<ScanResult> under
                    // code 3 in the handler.
                    scanMessage.obj = wifiManager.getScanResults();
                    handler.sendMessage(scanMessage);
                    break;
                //本次连接的wifi的状态
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    // 处于断开连接或正在扫描、正在获取 ip 或有密码认证错误等情况
                    SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    // Code 4 is posted for every supplicant state before the switch below. On
                    // COMPLETED, for example, the connect listener gets
                    // wifiConnecting("COMPLETED") first and then wifiConnectSuccess with the SSID.
                    Message connectMessage = Message.obtain();
                    connectMessage.what = 4;
                    connectMessage.obj = supplicantState.toString();
                    handler.sendMessage(connectMessage);
                    switch (supplicantState) {
                        case ASSOCIATED://已经关联;
                            Log.i(TAG, "onReceive: ASSOCIATED: // 已经关联");
                            break;
                        case COMPLETED:
                            //完成的;
                            Log.i(TAG, "onReceive: WIFI_CONNECT_SUCCESS: // 完成");
                            // The SSID comes from the WifiManager's current connection info at
                            // receipt time, not from the intent; if that info is null, no success
                            // message is posted.
                            WifiInfo connectSuccessInfo = wifiManager.getConnectionInfo();
                            if (connectSuccessInfo != null) {
                                Message message = Message.obtain();
                                message.what = 5;
                                message.obj = connectSuccessInfo.getSSID();
                                handler.sendMessage(message);
                            }
                            break;
                        case AUTHENTICATING:
                            //身份验证;
                            Log.i(TAG, "onReceive: AUTHENTICATING: // 正在验证");
                            break;
                        case ASSOCIATING:
                            //正在关联;
                            Log.i(TAG, "onReceive: ASSOCIATING: // 正在关联");
                            break;
                        // DISCONNECTED and INACTIVE share this branch, so both report a failure
                        // carrying the SSID from the current connection info.
                        case DISCONNECTED:
                        case INACTIVE:
                            //不活跃的;
                            WifiInfo connectFailureInfo = wifiManager.getConnectionInfo();
                            Log.i(TAG, "onReceive: INACTIVE 不活跃的  connectFailureInfo = " + connectFailureInfo);
                            if (connectFailureInfo != null) {
                                Message message = Message.obtain();
                                message.what = 6;
                                message.obj = connectFailureInfo.getSSID();
                                handler.sendMessage(message);
                            }
                            break;
                        case DORMANT:
                            //休眠;
                            Log.i(TAG, "onReceive: DORMANT:");
                            break;
                        case INTERFACE_DISABLED:
                            //接口被禁用;
                            Log.i(TAG, "onReceive: INTERFACE_DISABLED 接口禁用");
                            break;
                        case GROUP_HANDSHAKE:
                            //组握手;
                            Log.i(TAG, "onReceive: GROUP_HANDSHAKE:");
                            break;
                        case UNINITIALIZED:
                            //未初始化;
                            Log.i(TAG, "onReceive: UNINITIALIZED: // 未初始化");
                            break;
                        case INVALID:
                            // 无效的;
                            Log.i(TAG, "onReceive: INVALID: // 无效的");
                            break;
                        case SCANNING:
                            //扫描;
                            Log.i(TAG, "onReceive: SCANNING 正在扫描");
                            break;
                        case FOUR_WAY_HANDSHAKE:
                            Log.i(TAG, "onReceive: FOUR_WAY_HANDSHAKE:");
                            break;
                    }
                    break;
                //WiFi连接状态有变化
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // This action and the supplicant connection change below only log; they post
                    // no messages.
                    WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                        Log.i(TAG, "onReceive: 网络连接成功 ssid = " + wifiInfo.getSSID());
                    }
                    break;
                case WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION:
                    boolean isConnected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                    Log.i(TAG, "onReceive: SUPPLICANT_CONNECTION_CHANGE_ACTION  isConnected = " + isConnected);
                    break;
            }
        }
    }

    //WIFI广播事件处理类
    public static class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes without a case are ignored. A message whose listener is null is dropped, not
            // kept for a listener set later.
            switch (msg.what) {
                case 0: //打开WIFI
                    if (wifiStateListener != null) {
                        wifiStateListener.openWifi();
                    }
                    break;
                case 1: // 关闭 WIFI
                    if (wifiStateListener != null) {
                        wifiStateListener.closeWifi();
                    }
                    break;
                case 3: //扫描结束
                    if (scanListener != null) {
                        // The unchecked cast relies on code 3 being posted only with the
                        // getScanResults list.
                        scanListener.scanFinish((List<ScanResult>) msg.obj);
                    }
                    break;
                case 4: //正在连接
                    if (connectListener != null) {
                        connectListener.wifiConnecting((String) msg.obj);
                    }
                    break;
                case 5://连接成功
                    if (connectListener != null) {
                        connectListener.wifiConnectSuccess((String) msg.obj);
                    }
                    break;
                case 6://连接失败
                    // Code 6 comes from both the DISCONNECTED and INACTIVE supplicant states.
                    if (connectListener != null) connectListener.wifiConnectFailure((String) msg.obj);
                    break;
            }
        }
    }

}

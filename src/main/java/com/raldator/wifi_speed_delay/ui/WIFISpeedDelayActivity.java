/*
 * Runs a network test screen: on creation it labels the current connection type, registers a Wi-Fi
 * broadcast receiver and starts a test at once, while the back and start buttons close the screen
 * or start another run. startTesting arms a 45-second timer and spawns a worker thread that drives
 * PingTest, DownloadTest and UploadTest in a polling loop. Each reading is posted to the UI
 * thread, where calculateAngle turns it into a rotation of the pointer image, and the ping reading
 * also goes to the dashboard view. The testing flag, timeUp and the static angle fields are shared
 * by the worker thread, the timer and the UI callbacks. The testing flag keeps a second run from
 * starting while one is active.
 */
package com.raldator.wifi_speed_delay.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.wifi_speed_delay.ui.util.WIFIDetailTypeWiFiManager;
import com.raldator.wifi_speed_delay.ui.view.WIFISpeedModuleDashboardView2;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.wifi.speed.common.BaseWiFiManager;
import app.wifi.speed.common.WifiConnectListener;
import app.wifi.speed.common.WifiScanListener;
import app.wifi.speed.common.WifiStateListener;
import net.speed.test.core.DownloadTest;
import net.speed.test.core.PingTest;
import net.speed.test.core.UploadTest;
import photo.picker.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own Wi-Fi state, scan and connect listener; onResume registers it with the shared
 * WIFIDetailTypeWiFiManager, and wifiConnectSuccess is the only callback with a body.
 */
public class WIFISpeedDelayActivity extends BFYBaseActivity implements WifiStateListener, WifiScanListener, WifiConnectListener {

    public ImageView backIcon;
    public TextView networkTypeText;
    public TextView stateText;
    public TextView wifiNameText;
    /**
     * First-reading flags for each phase; each is set true by the first reading its phase posts,
     * and cleared when that phase's result is shown or the run ends.
     */
    public boolean latencyShown = false;
    public boolean downloadShown = false;
    public boolean uploadShown = false;

    /**
     * Formats readings with at most two decimals and no trailing zeros, e.g. 12.345 becomes
     * "12.35" and 12.0 becomes "12".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Angle the last pointer rotation ended at, used as the start of the next one; being static,
     * it outlives this instance, so a new instance in the same process resumes the pointer from
     * its last angle.
     */
    public static int previousAngle = 0;

    /**
     * Target angle of the current reading, clamped to at most 240 degrees before use; it is static
     * and written from both the worker and UI threads.
     */
    public static int currentAngle = 0;
    public WIFISpeedModuleDashboardView2 dashboardView;
    public ImageView pointerImage;
    public TextView delayNumberText;
    public TextView startTestButton;
    public ConstraintLayout dataLayout;
    /**
     * True from startTesting until the run ends or the timer fires; startTesting returns early
     * while it is set.
     */
    public boolean testing;
    /**
     * Worker that runs the test loop; the loop and every posted UI update stop early when this
     * field is null.
     */
    public Thread testThread;
    public RotateAnimation pointerAnimation;

    public WIFIDetailTypeWiFiManager wifiDetailManager;

    /**
     * 45-second limit for one run; it is cancelled when the run ends normally or the activity is
     * destroyed.
     */
    public CountDownTimer timer = null;
    /**
     * Set when the timer finishes; the worker loop checks it on each pass and exits once it is
     * true.
     */
    public boolean timeUp = false;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_speed_delay;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Keeps the display on so the screen does not time out during a test.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewUtils.adjustHeightForStatusBar(this, this.findViewById(R.id.iv_screen));

        setSwipeBackEnable(false);

        //初始化UI
        backIcon = findViewById(R.id.iv_back);
        networkTypeText = findViewById(R.id.tv_network_type);
        stateText = findViewById(R.id.tv_state);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        dashboardView = findViewById(R.id.mDashboardView);
        pointerImage = findViewById(R.id.iv_point);

        delayNumberText = findViewById(R.id.tv_delay_number);
        startTestButton = findViewById(R.id.tv_start_test_speed);
        dataLayout = findViewById(R.id.csl_data);

        // WiFi manager进入监听
        wifiDetailManager = WIFIDetailTypeWiFiManager.getInstance(getApplicationContext());
        // Registered here and unregistered in onDestroy, so the two calls must stay paired within
        // one create/destroy cycle.
        wifiReceiver = new WIFIDetailTypeWiFiManager.WiFiNetworkBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);

        // 获取网络类型 2g/3g 4g 5g wifi
        String networkTypeName = "unknow";
        // Falls back to "unknow" when there is no active, connected network; otherwise Wi-Fi shows
        // "WIFI:" and mobile is classified by radio subtype.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
                networkTypeName = "WIFI:";
            } else if (networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)) { // 是移动网络才进行制式判断
                int subtype = networkInfo.getSubtype();
                String subtypeName = networkInfo.getSubtypeName();
                Log.e("cocos2d-x", "Network getSubtypeName : " + subtypeName);
                // Maps the radio subtype to a generation, e.g. NETWORK_TYPE_LTE gives "4G" and
                // NETWORK_TYPE_HSPA gives "3G".
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkTypeName = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkTypeName = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkTypeName = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        networkTypeName = "5G";
                        break;
                    // Subtypes not listed above are matched by name against three 3G standards;
                    // anything else is shown as the raw subtype name the system reports.
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkTypeName = "3G";
                        } else {
                            networkTypeName = subtypeName;
                        }
                        break;
                }
                Log.e("cocos2d-x", "Network getSubtype : " + subtype);
            }
        }
        Log.e("cocos2d-x", "Network Type : " + networkTypeName);

        networkTypeText.setText(networkTypeName);

        // A test starts as soon as the screen opens, without waiting for a tap.
        startTesting();

        backIcon.setOnClickListener(this::onBackClick);
        startTestButton.setOnClickListener(this::onStartClick);

        ViewUtils.applyTouchScale(backIcon);
        ViewUtils.applyTouchScale(startTestButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initBaseView; cancelling the timer keeps its finish
        // callback from updating this screen after destruction.
        unregisterReceiver(wifiReceiver);
        if (timer != null)
            timer.cancel();
    }

    public WIFIDetailTypeWiFiManager.WiFiNetworkBroadcastReceiver wifiReceiver;

    @Override
    public void onResume() {
        super.onResume();

        if (wifiDetailManager != null) {

            // Shows the SSID only when the supplicant state is COMPLETED, i.e. association has
            // finished; Android reports the SSID wrapped in double quotes, which are stripped.
            WifiInfo connectionInfo = BaseWiFiManager.wifiManager != null ? BaseWiFiManager.wifiManager.getConnectionInfo() : null;
            if (connectionInfo != null && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                wifiNameText.setText(connectionInfo.getSSID().replace("\"", ""));
            }

        }
        if(wifiDetailManager == null){
            wifiDetailManager = WIFIDetailTypeWiFiManager.getInstance(getApplicationContext());
        }
        // Re-registers this activity as listener on every resume, after getting the manager if it
        // was not obtained yet.
        wifiDetailManager.setOnWifiStateListener(this);
        wifiDetailManager.setOnScanWifiListener(this);
        wifiDetailManager.setOnConnectWifiListener(this);
    }

    @Override
    public void openWifi() {
    }

    @Override
    public void closeWifi() {
    }

    @Override
    public void scanFinish(List<ScanResult> scanResults) {
    }

    @Override
    public void wifiConnecting(String state) {
    }

    // 连上了 WiFi：显示它的名字
    @Override
    public void wifiConnectSuccess(String ssid) {
        // Quotes are stripped here as in onResume, in case the SSID arrives quoted.
        wifiNameText.setText(ssid.replace("\"", ""));
    }

    @Override
    public void wifiConnectFailure(String ssid) {
    }

    /**
     * Maps a dial value in 350..950 to a pointer angle in 0..240 degrees on a piecewise-linear
     * scale: 350 to 550 covers 0 to 48 degrees at 0.24 per unit, 550-600, 600-650 and 650-700 each
     * cover 48 degrees at 0.96 per unit, and 700 to 950 covers the last 48 at 0.192 per unit. For
     * example 625 gives 96 + 0.96 × 25 = 120 degrees, and 950 gives 192 + 0.192 × 250 = 240.
     */
    public static float calculateAngle(int value) {
        float angle = 0;
        if (value > 700)
            angle = 192f + 0.192f * (value - 700);
        else if (value > 650)
            angle = 144f + 0.96f * (value - 650);
        else if (value > 600)
            angle = 96f + 0.96f * (value - 600);
        else if (value > 550)
            angle = 48f + 0.96f * (value - 550);
        else {
            // Values below 350 also land here and give negative angles; callers clamp only the
            // upper end.
            angle = 0.24f * (value - 350);
        }
        return angle;
    }

    private void onStartClick(View v) {
        startTesting();
    }

    private void onBackClick(View v) {
        finish();
    }

    public void startTesting() {
        Log.e("342142341", "startTesting:1 ");
        // Returns without effect if the activity is closing or a run is in progress, so repeated
        // taps do not start parallel workers.
        if (this.isFinishing()) return;
        if (testing) return;
        // Cleared so that a timeout from an earlier run cannot end this one on its first pass.
        timeUp = false;
        // Ticks once a second with an empty onTick, so only onFinish matters. If the run is still
        // marked as testing when it fires, it resets the latency text to "0.00" and ends the run
        // on screen; it sets timeUp in any case, and the worker loop exits on its next pass.
        timer = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        timeUp = true;
                        if (testing == false) return;
                        latencyShown = false;
                        delayNumberText.setVisibility(View.VISIBLE);
                        delayNumberText.setText("0.00");
                        testing = false;
                        startTestButton.setVisibility(View.VISIBLE);
                        stateText.setText(getString(R.string.wifi_speed_delay_scanner_finish));
                        uploadShown = false;
                        PreferenceUtil.put("is_load", true);
                    }
                });
            }
        };
        timer.start();
        // Hides the start button for the run; it reappears from either the timer's finish or the
        // worker's final UI post.
        startTestButton.setVisibility(View.INVISIBLE);
        stateText.setText(getString(R.string.wifi_speed_delay_scannering));
        dataLayout.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        testing = true;
        Log.e("342142341", "startTesting:2");

        Log.e("342142341", "startTesting: 3");
        Log.e("342142341", "startTesting: 4");
        // Sets the label to "WIFI:" only when Wi-Fi is enabled and is the active network;
        // otherwise the label set at creation stays.
        NetworkInfo activeInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (wifiDetailManager.isWiFiEnabled() && activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkTypeText.setText("WIFI:");
        }
        testThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("34214234", "startTesting: 2");
                Log.e("34214234", "startTesting: 3");
                Log.e("34214234", "startTesting:4 ");

                // Each isFinishing and testThread check here and in the posted runnables stops the
                // worker, or skips a UI update, once the activity is closing or the field is null.
                if (isFinishing()) return;
                if (testThread == null) return;
                Log.e("34214234", "startTesting:5 ");
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (testThread == null) return;

                        delayNumberText.setText( "0");
                    }
                });

                ArrayList<Double> pingList = new ArrayList<>();
                ArrayList<Double> downloadList = new ArrayList<>();
                ArrayList<Double> uploadList = new ArrayList<>();
                // Started/completed flag pairs order the phases: ping starts on the first pass,
                // download once ping is completed, upload once download is completed.
                boolean pingStarted = false;
                boolean pingCompleted = false;
                PingTest pingTest = new PingTest("www.ping-host.example", 3);
                boolean downloadStarted = false;
                boolean downloadCompleted = false;
                String downloadUrl = "https://speedtest-host.example:8080/download?size=25000000";
                String[] urlParts = downloadUrl.split("/");
                String fileName = urlParts[urlParts.length - 1];
                // 去掉最后一段路径，得到下载地址的前缀
                String downloadBaseUrl = downloadUrl.replace(fileName, "");
                DownloadTest downloadTest = new DownloadTest(downloadBaseUrl);
                boolean uploadStarted = false;
                boolean uploadCompleted = false;
                // The upload test gets the full URL, query included, unlike the download test.
                UploadTest uploadTest = new UploadTest(downloadUrl);

                    // 测试循环
                    while (testThread != null) {
                        // Each pass starts any phase whose predecessor is completed, posts the
                        // current reading, then reads the finished flags and sleeps, so a phase's
                        // completion takes effect only on the following pass.
                        if (!pingStarted) {
                            pingTest.start();
                            pingStarted = true;
                        }
                        // Launch download test after ping test completion
                        if (pingCompleted && !downloadStarted) {
                            downloadTest.start();
                            downloadStarted = true;
                        }

                        // Launch upload test after download test completion
                        if (downloadCompleted && !uploadStarted) {
                            uploadTest.start();
                            uploadStarted = true;
                        }


                        //显示延迟测试结果
                        if (!pingCompleted) {

                            if (isFinishing()) return;
                            if (testThread == null) return;

                            // The instant round-trip value is sampled once per pass, i.e. every
                            // 300 ms while the ping runs.
                            pingList.add(pingTest.instantRtt);

                            if (isFinishing()) return;
                            if (testThread == null) return;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    if (testThread == null) return;
                                    if (latencyShown == false) {
                                        Log.e("34214234", "startTesting:8 ");
                                        latencyShown = true;
                                    }
                                    // Maps round-trip time onto the dial: 0 gives 350 and 1000
                                    // gives 950, so 100 gives 410, which calculateAngle turns into
                                    // 0.24 × 60 = 14.4, truncated to 14 degrees.
                                    int value = (int) (pingTest.instantRtt / 1000.0D * 600 + 350);
                                    currentAngle = (int) calculateAngle(value);
                                    if (currentAngle > 240) {
                                        currentAngle = 240;
                                    }
                                    // The value is capped at 950 only after the angle was
                                    // computed, and the dashboard is skipped when the value is
                                    // exactly 350, which the int cast yields for times under about
                                    // 1.67.
                                    if (value > 950) {
                                        value = 950;
                                    }
                                    if (value != 350.0d) {
                                        dashboardView.setCreditValue(value);
                                    }
                                    // Rotates the pointer about its own centre from the previous
                                    // to the new angle over 100 ms; setFillAfter keeps it at the
                                    // end angle instead of snapping back.
                                    pointerAnimation = new RotateAnimation(previousAngle, currentAngle,
                                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                            0.5f);
                                    pointerAnimation.setInterpolator(new LinearInterpolator());
                                    pointerAnimation.setFillAfter(true);
                                    // 持续时间
                                    pointerAnimation.setDuration(100);
                                    pointerImage.startAnimation(pointerAnimation);
                                    // Saving the end angle lets the next reading's rotation
                                    // continue from where this one stops.
                                    previousAngle = currentAngle;
                                    delayNumberText.setText(decimalFormat.format(pingTest.instantRtt));

                                }
                            });

                         }else{
                            // Ping test has completed. Look for any errors.
                            Log.e("34214234", "startTesting:6 ");
                            // An average of zero counts as a failed ping: only a console message
                            // is printed and the shown value is left as it is.
                            if (pingTest.avgRtt == 0) {
                                Log.e("34214234", "startTesting:00 ");
                                System.out.println("Ping error...");
                            } else {
                                if (isFinishing()) return;
                                if (testThread == null) return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) return;
                                        if (testThread == null) return;
                                        Log.e("34214234", "startTesting:7 ");

                                        latencyShown = false;
                                        // Replaces the running reading with the average once the
                                        // ping test has finished.
                                        delayNumberText.setText(decimalFormat.format(pingTest.avgRtt));
                                    }
                                });
                            }
                        }



                        //显示下载测试结果
                        if (pingCompleted) {
                            if (!downloadCompleted) {

                                Log.e("234141221", "run:4 ");
                                downloadList.add(downloadTest.instantDownloadRate);

                                if (isFinishing()) return;
                                if (testThread == null) return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) return;
                                        if (testThread == null) return;
                                        if (downloadShown == false) {
                                            downloadShown = true;
                                        }
                                        // Download readings use their own scale, value = rate / 10
                                        // × 600 + 350, so a rate of 5 maps to 650 and then 144
                                        // degrees, and 10 or more reaches the 240-degree cap.
                                        int value = (int) (downloadTest.instantDownloadRate / 10.0D * 600 + 350);
                                        currentAngle = (int) calculateAngle(value);
                                        if (currentAngle > 240) {
                                            currentAngle = 240;
                                        }
                                        pointerAnimation = new RotateAnimation(previousAngle, currentAngle,
                                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                                0.5f);
                                        pointerAnimation.setInterpolator(new LinearInterpolator());
                                        pointerAnimation.setFillAfter(true);
                                        // 持续时间
                                        pointerAnimation.setDuration(100);
                                        Log.e("234141221", "run:5 ");

                                    }
                                });
                                previousAngle = currentAngle;

                            }else{

                                // Download test has completed. Look for errors.
                                if (downloadTest.round(downloadTest.finalDownloadRate, 2) == 0) {
                                    // A final rate that rounds to 0.00 counts as a failed download
                                    // and is only reported on the console; otherwise the download
                                    // flag is cleared on the UI thread.
                                    System.out.println("Download error...");
                                } else {
                                    if (isFinishing()) return;
                                    if (testThread == null) return;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) return;
                                            if (testThread == null) return;

                                            downloadShown = false;
                                        }
                                    });
                                }
                            }
                        }




                        //显示上传测试结果
                        if (downloadCompleted) {
                            if (!uploadCompleted) {

                                // Upload readings are sampled once per pass through the rate
                                // getter, every 100 ms once the ping phase is over.
                                uploadList.add(uploadTest.getInstantUploadRate());

                                if (isFinishing()) return;
                                if (testThread == null) return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) return;
                                        if (testThread == null) return;
                                        if (uploadShown == false) {
                                            uploadShown = true;
                                        }

                                        // The finished text is set on every upload reading, before
                                        // the run itself ends.
                                        stateText.setText(getString(R.string.wifi_speed_delay_scanner_finish));
                                        // Upload uses the same scale as download: a rate of 5 maps
                                        // to 650, i.e. 144 degrees.
                                        int value = (int) (uploadTest.getInstantUploadRate() / 10.0D * 600 + 350);
                                        currentAngle = (int) calculateAngle(value);
                                        if (currentAngle > 240) {
                                            currentAngle = 240;
                                        }
                                        pointerAnimation = new RotateAnimation(previousAngle, currentAngle,
                                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                                0.5f);
                                        pointerAnimation.setInterpolator(new LinearInterpolator());
                                        pointerAnimation.setFillAfter(true);
                                        // 持续时间
                                        pointerAnimation.setDuration(100);
                                        Log.e("234141221", "run:2 ");

                                    }
                                });
                                previousAngle = currentAngle;

                            }else{

                                // Upload test has completed. Look for errors.
                                if (uploadTest.round(uploadTest.finalUploadRate, 2) == 0) {
                                    System.out.println("Upload error...");
                                }
                            }
                        }



                        // 延迟测试完成或超时后退出循环
                        if (pingCompleted || timeUp) break;
                        // The exit check above runs before these flags are read, so the loop ends
                        // on the pass after pingTest reports finished (that pass starts the
                        // download test and posts the average latency), or on the first pass after
                        // the timer fires.
                        if (pingTest.finished) pingCompleted = true;
                        // Retrieve download test status
                        if (downloadTest.finished) downloadCompleted = true;
                        // Retrieve upload test status
                        if (uploadTest.finished) uploadCompleted = true;
                        //休息
                        try {
                            // Polls every 300 ms while the ping runs and every 100 ms otherwise;
                            // an interrupt only ends the sleep early.
                            if ((pingStarted) && (!pingCompleted)) {
                                Thread.sleep(300);
                            } else {
                                Thread.sleep(100);
                            }
                        } catch (InterruptedException e) {
                            // 被中断时直接进入下一轮循环
                        }





                }
                // After the loop, the UI thread cancels the timer so its finish cannot repeat this
                // reset, marks the run over, shows the start button and stores "is_load" as true
                // in preferences.
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (testThread == null) return;

                        if (timer != null)
                            timer.cancel();
                        testing = false;
                        startTestButton.setVisibility(View.VISIBLE);
                        stateText.setText(getString(R.string.wifi_speed_delay_scanner_finish));
                        uploadShown = false;
                        PreferenceUtil.put("is_load", true);
                    }
                });
            }
        });
        // startTesting returns at once; all test work runs on this thread.
        testThread.start();
    }


}

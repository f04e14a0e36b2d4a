/*
 * These Robolectric tests cover the WiFi latency feature. setUp resets the click guard, launches
 * the app and fakes WiFi that is on and connected to "office", with WiFi as the active network.
 * startServer runs a local HTTP server that answers after serverDelay milliseconds or blocks on
 * hang. openGuide, tapDetail and openTest walk the guide to the test screen, and awaitEnd polls
 * until a run ends. The test thread runs in real time and the main looper runs only when idled, so
 * the tests alternate sleeps with idle calls. tearDown releases hang and stops the server.
 */
package com.raldator.wifi_speed_delay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.fragment.TabTwoFragmentTest;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import photo.picker.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class WIFISpeedDelayTest {
    public MainActivity main;
    public HttpServer server;
    /**
     * Volatile because server handler threads read it while the test thread changes it between
     * runs.
     */
    public volatile int serverDelay = 100;
    /**
     * Holds every request while serverDelay is negative; released in tearDown.
     */
    public CountDownLatch hang = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        ViewUtils.lastClickTime = 0;
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        // 设备的 WiFi：已打开，连着 "office"
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set with surrounding quotes, as WifiInfo reports it; the screen is expected
        // to show it without them.
        shadowOf(info).setSSID("\"office\"");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        // A connected WiFi network lets the guide's network check pass.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // The latch is released before stopping, so handlers blocked on it can return. stop(0)
        // does not wait for open exchanges.
        hang.countDown();
        if (server != null) server.stop(0);
    }

    // 本机的测速主机（hosts 文件把 www.ping-host.example 指向本机）：隔 serverDelay 毫秒回答，为负时不回答
    public void startServer() throws Exception {
        // Binds port 80 on loopback; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            try {
                if (serverDelay < 0) hang.await();
                else Thread.sleep(serverDelay);
            } catch (InterruptedException ignored) {
            }
            // -1 sends headers with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    // 从“工具”页的 riv_tab_two 打开引导页
    public WIFISpeedDelayGuideActivity openGuide() {
        TabTwoFragmentTest.tapTile(main, com.vr9.cv62.tvl.R.id.riv_tab_two);
        return Robolectric.buildActivity(WIFISpeedDelayGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public void tapDetail(WIFISpeedDelayGuideActivity guide) {
        ViewUtils.lastClickTime = 0; // 防连点用真实时间：当作用户已等够
        guide.guideView.detailText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public WIFISpeedDelayActivity openTest() {
        // Location is granted first, so the guide opens the test without a rationale dialog.
        shadowOf(main.getApplication()).grantPermissions(WIFISpeedDelayGuideView.locationPermissions);
        WIFISpeedDelayGuideActivity guide = openGuide();
        tapDetail(guide);
        return Robolectric.buildActivity(WIFISpeedDelayActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
    }

    // 测试线程在真实时间里跑，主线程跑它送来的界面更新，直到“重新测试”又出现
    public void awaitEnd(WIFISpeedDelayActivity activity) throws InterruptedException {
        // At most 300 passes of 50 ms, about 15 s of real time. Each pass runs the UI updates
        // posted so far.
        for (int i = 0; i < 300 && activity.startTestButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.startTestButton.getVisibility());
    }

    /**
     * Throws NumberFormatException if the delay label is not a number.
     */
    public static double shown(WIFISpeedDelayActivity activity) {
        return Double.parseDouble(activity.delayNumberText.getText().toString());
    }

    @Test
    public void closingTheTestScreenUnregistersItsWifiReceiver() {
        Intent wifiChanged = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Built directly, so the WiFi-state receiver must be registered on the application by
        // setup alone.
        ActivityController<WIFISpeedDelayActivity> screen = Robolectric.buildActivity(WIFISpeedDelayActivity.class).setup();
        assertTrue(shadowOf(main.getApplication()).hasReceiverForIntent(wifiChanged));
        screen.get().backIcon.performClick(); // 返回
        screen.pause().stop().destroy();
        // After back and destroy, no receiver may still match the WiFi-state intent.
        assertTrue(!shadowOf(main.getApplication()).hasReceiverForIntent(wifiChanged));
    }

    @Test
    public void guideClosesAndWarnsThatTheKeyIsRefused() {
        WIFISpeedDelayGuideActivity guide = openGuide();
        // The error layout is visible as soon as the guide opens.
        assertEquals(View.VISIBLE, guide.guideView.errorLayout.getVisibility());
        guide.guideView.closeButton.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void detailAsksForLocationOnlyOnceThenOpensTheTest() {
        WIFISpeedDelayGuideActivity guide = openGuide();
        tapDetail(guide);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // Without location permission, the first tap shows this rationale dialog, and its positive
        // button requests the permission.
        assertEquals("定位权限:获取WIFI详细信息！", shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        // Drains the intent for the system permission dialog, so the assertNull below checks only
        // what follows the denial.
        shadowOf(guide).getNextStartedActivity(); // 系统的权限框
        // -1 is PERMISSION_DENIED for both requested permissions, which leads to the settings
        // toast.
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertEquals("请到设置-应用-权限管理中开启定位权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());

        tapDetail(guide); // 第二次不再询问，直接打开
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(WIFISpeedDelayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void detailWithoutNetworkAsksToConnect() {
        // A null active network makes the guide refuse. Fine location is granted so no dialog gets
        // in the way.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WIFISpeedDelayGuideActivity guide = openGuide();
        tapDetail(guide);
        View toast = ShadowToast.getLatestToast().getView(); // utilcode 的 Toast 用自己的视图
        assertEquals("请连接网络！", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void latencyTestShowsLiveAndAverageDelayAndRunsAgain() throws Exception {
        startServer();
        WIFISpeedDelayActivity activity = openTest();
        assertEquals("WIFI:", activity.networkTypeText.getText().toString());
        assertEquals("office", activity.wifiNameText.getText().toString());
        assertEquals(View.INVISIBLE, activity.startTestButton.getVisibility());
        // The gauge rests at 350. This polls for up to 40 × 50 ms until the first live reading
        // moves it.
        for (int i = 0; i < 40 && activity.dashboardView.creditValue == 350; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        double live = shown(activity);
        // The server sleeps 100 ms per request, so any live reading is at least 100.
        assertTrue("" + live, live >= 100 && live < 1000);
        // The gauge maps delay to 350 plus delay/1000 × 600; 150 ms, for example, gives 440,
        // within 1 for rounding.
        assertEquals(350 + (int) (live / 1000 * 600), activity.dashboardView.creditValue, 1);
        awaitEnd(activity);
        double average = shown(activity);
        assertTrue("" + average, average >= 100 && average < 1000);

        // Written before the second run, so its average must reach the new 400 ms delay.
        serverDelay = 400; // 再测一次：延迟变长了
        activity.startTestButton.performClick();
        assertEquals(View.INVISIBLE, activity.startTestButton.getVisibility());
        // Gives the new run real time to start before polling for its end.
        Thread.sleep(100);
        awaitEnd(activity);
        assertTrue("" + shown(activity), shown(activity) >= 400);
    }

    @Test
    public void unreachableHostEndsOnTheErrorPath() throws Exception {
        WIFISpeedDelayActivity activity = openTest(); // 本机没有测速服务
        awaitEnd(activity);
        // The error path shows 0 and leaves the gauge at its 350 rest value.
        assertEquals(0, shown(activity), 0);
        assertEquals(350, activity.dashboardView.creditValue);
    }

    @Test
    public void hostThatNeverAnswersTimesOutAfter45Seconds() throws Exception {
        // A negative delay makes every request block on hang until tearDown.
        serverDelay = -1;
        startServer();
        WIFISpeedDelayActivity activity = openTest();
        // Real time lets the request reach the server; 45 s of looper time then passes the timeout
        // without waiting in real time.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        awaitEnd(activity);
        assertEquals(activity.getString(R.string.wifi_speed_delay_scanner_finish), activity.stateText.getText().toString());
        assertEquals(0, shown(activity), 0);
    }
}

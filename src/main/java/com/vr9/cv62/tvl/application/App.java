/*
 * Application that sets up the vendor SDK, utilcode and the default Realm at start-up, and records
 * whether this is the first launch. It also counts started activities to tell when the app leaves
 * for and returns from the background. On a return it starts SplashActivity again, unless a
 * one-time banAd flag is set or AppUtils.shouldShowAd returns false.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.raldator.private_album.bean.PrivateAlbumModule;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;

import g.s.a.a.main.AppUtils;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate and null before it runs.
     */
    public static App instance;
    public static boolean coldStart;
    public int startedActivities;
    public boolean inBackground;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 开发商 SDK：参数与偏好存储
        BFYConfig.init(this);
        // 工具库 utilcode（清单里没有它自启动的 Provider）
        Utils.init(this);
        // 加密相册的数据（Realm，模块 PrivateAlbumModule）
        Realm.init(this);
        // Realm.getDefaultInstance calls, such as the one in the private album screen, use this
        // configuration, which is limited to PrivateAlbumModule's classes.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(new PrivateAlbumModule()).build());
        // 第一次启动的是新用户
        PreferenceUtil.put("newUser", PreferenceUtil.getBoolean("firstStart", true));
        PreferenceUtil.put("firstStart", false);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the count before this start, so 0 means the first visible
        // activity. inBackground starts false, so a cold start shows no extra splash; only a
        // return from the background does.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            showBackgroundSplash(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the last started activity stops, the app counts as in the background, e.g. pressing
        // Home with one screen open takes the count from 1 to 0.
        if (--startedActivities == 0) {
            inBackground = true;
        }
    }

    // 从后台回来时再显示一次开屏；去系统设置、相机前写下的 banAd 免掉这一次
    public final void showBackgroundSplash(Activity activity) {
        // The flag is cleared as soon as it is seen, so it skips exactly one return.
        if (PreferenceUtil.getBoolean("banAd", false)) {
            PreferenceUtil.put("banAd", false);
        } else if (AppUtils.shouldShowAd()) {
            activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("fromBackground", true));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Launch screen that loads remote parameters, stores the notification text found there, then
 * either plays a splash ad in fl_splash_ad or goes straight on. goMain forwards the launching
 * intent's extras to MainActivity, unless the screen was opened from the background, and always
 * finishes itself.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;
import g.s.a.a.main.AppUtils;
import g.s.a.a.main.NotificationHelper;
import g.s.a.a.main.SplashAdHelper;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.fl_splash_ad)
    public FrameLayout fl_splash_ad;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 先取远程参数，存下其中的推送内容，再开屏
        AppUtils.loadRemoteParams(success -> {
            // Runs only once loadRemoteParams answers; the success flag is not checked, so a
            // failed fetch takes the same path, with an empty default for notifyContent.
            NotificationHelper.saveNotifyContent(BFYConfig.getOtherParamsForKey("notifyContent", ""));
            if (AppUtils.shouldShowAd()) {
                // goMain is the ad's completion callback, so leaving this screen waits until the
                // ad ends.
                SplashAdHelper.showSplashAd(this, fl_splash_ad, false, this::goMain);
            } else {
                goMain();
            }
        });
    }

    // 进入主页，通知带来的 url、title、go 一并带过去；从后台回来的开屏关掉即回到原来的页面
    public final void goMain() {
        // With fromBackground true, no MainActivity is started and finish alone closes the splash.
        if (!getIntent().getBooleanExtra("fromBackground", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }
}

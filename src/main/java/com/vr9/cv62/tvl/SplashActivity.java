package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;
import g.s.a.a.main.AppUtils;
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
        if (AppUtils.shouldShowAd()) {
            SplashAdHelper.showSplashAd(this, fl_splash_ad, false, this::goMain);
        } else {
            goMain();
        }
    }

    // 进入主页，通知带来的 url、title、go 一并带过去
    public final void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}

package com.vr9.cv62.tvl.application;

import android.app.Application;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class App extends Application {
    public static App instance;
    public static boolean coldStart;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 开发商 SDK：参数与偏好存储
        BFYConfig.init(this);
    }
}

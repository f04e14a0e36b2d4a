/*
 * 替身（stand-in）：开发商的广告 SDK。不展示广告，开屏直接放行到下一页。
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    public static void showSplashAd(Activity activity, ViewGroup parent, String adServer, String adJson, boolean updateApp, String splashMode, SplashAdCallBack callBack) {
        parent.post(callBack::skipNextPager);
    }
}

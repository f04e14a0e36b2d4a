/*
 * 替身（stand-in）：广告 SDK 开屏广告的回调。
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isLocal);

    void OnClick();

    void OnError(boolean update, String msg, int code);

    void skipNextPager();
}

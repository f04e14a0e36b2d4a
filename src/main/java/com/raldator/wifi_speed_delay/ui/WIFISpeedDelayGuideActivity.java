/*
 * Shows a guide screen, passing the "security" string and a permission requester to its
 * WIFISpeedDelayGuideView and showing that view's close button if it has one. Opening it through
 * startActivity matters, because that method stores the requester in a static field before
 * launching.
 */
package com.raldator.wifi_speed_delay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.feature.wifi.speed.permission.WifiPermissionRequester;

public class WIFISpeedDelayGuideActivity extends BFYBaseActivity {
    public WIFISpeedDelayGuideView guideView;
    public static WifiPermissionRequester permissionRequester;

    /**
     * The requester goes into a static field, not the Intent, and stays referenced until the next
     * call replaces it.
     */
    public static void startActivity(Context context, String security, WifiPermissionRequester requester) {
        permissionRequester = requester;
        Intent intent = new Intent(context, WIFISpeedDelayGuideActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_speed_delay_guide;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBarForWhite();
        setSwipeBackEnable(false);
        guideView = findViewById(R.id.wifi_pig);
        // getStringExtra yields null when the screen was opened without the "security" extra.
        guideView.applySecurityVisibility(getIntent().getStringExtra("security"), permissionRequester);
        if (guideView.closeButton != null) {
            guideView.closeButton.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds a full-screen guide panel: it inflates its layout, finishes the host Activity when the
 * close icon is tapped, and opens WIFISpeedDelayActivity from the detail link when a network is
 * available. A detail tap first passes a 500 ms debounce. If Wi-Fi is on but fine location is not
 * granted, it asks for location through the static WifiPermissionRequester, but only on the first
 * such tap, which a preference flag records. That requester is supplied by
 * applySecurityVisibility, so that call belongs before the first detail tap.
 */
package com.raldator.wifi_speed_delay.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import lib.feature.wifi.speed.permission.WifiPermissionRequester;
import photo.picker.ViewUtils;

public class WIFISpeedDelayGuideView extends ConstraintLayout {

    public ImageView closeButton;
    public ImageView screenImage;
    public TextView detailText;
    public ConstraintLayout errorLayout;
    public Context context;
    /**
     * Static, so every instance shares the requester most recently passed to
     * applySecurityVisibility.
     */
    public static WifiPermissionRequester permissionRequester;

    public WIFISpeedDelayGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_wifi_speed_delay_guide, this);
        closeButton = findViewById(R.id.iv_close);
        screenImage = findViewById(R.id.iv_screen);
        detailText = findViewById(R.id.tv_to_see_detail);
        errorLayout = findViewById(R.id.csl_error);
        // The context is cast to Activity here, and to BFYBaseActivity on the permission path, so
        // the view must be hosted by such an Activity.
        closeButton.setOnClickListener(view -> {
            Activity activity = (Activity) context;
            activity.finish();
        });
        ViewUtils.applyTouchScale(closeButton);
        ViewUtils.adjustHeightForStatusBar((Activity)context,screenImage);

        detailText.setOnClickListener(v -> {
            onDetailClick(context, v);
        });

    }

    /**
     * Both permissions go into the request, but only index 0, fine location, is checked before
     * asking.
     */
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public final void onDetailClick(Context context, View v) {
        // Ignore repeated clicks within 500 ms
        boolean tooFast;
        // Locking on the class makes the read and update of the shared timestamp one step.
        // Math.abs also treats a clock moved backwards by distance: last 10000, now 9800 gives 200
        // < 500, so the tap is ignored.
        synchronized (ViewUtils.class) {
            long now = System.currentTimeMillis();
            if (Math.abs(now - ViewUtils.lastClickTime) < 500L) {
                tooFast = true;
            } else {
                ViewUtils.lastClickTime = now;
                tooFast = false;
            }
        }
        if (tooFast) {
            return;
        }
        // The Wi-Fi check uses the context stored on the view, while the permission check uses the
        // argument.
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean isWifiOpen = wifiManager.isWifiEnabled();
        // When Wi-Fi is off, or fine location is already granted, the tap goes straight to
        // openWifiDetail.
        if (isWifiOpen && ContextCompat.checkSelfPermission(context, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (!PreferenceUtil.getBoolean("wifi_network_security_location_first", false)) {
                // The flag is set before the request, so later taps skip the prompt and call
                // openWifiDetail even if this request is declined.
                PreferenceUtil.put("wifi_network_security_location_first", true);
                if (permissionRequester != null) {
                    // openWifiDetail is handed over as the callback, so the detail screen opens
                    // only when the requester invokes it.
                    permissionRequester.requestPermission((BFYBaseActivity) context, "wifi_network_security_location", "定位权限:获取WIFI详细信息！", locationPermissions, this::openWifiDetail);
                }
            } else {
                openWifiDetail();
            }

        } else {
            openWifiDetail();
        }
    }

    public void applySecurityVisibility(String securityName, WifiPermissionRequester requester) {
        permissionRequester = requester;
        // The error panel is hidden when securityPackageName accepts this app's package name for
        // the given name, and shown otherwise.
        errorLayout.setVisibility(SecurityVerify.securityPackageName(context.getPackageName(), securityName) ? View.GONE : View.VISIBLE);
    }

    /**
     * Any active network that reports available counts, not only Wi-Fi. A null context or no
     * active network leaves isConnected false and shows the toast instead.
     */
    public final void openWifiDetail() {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                isConnected = activeNetworkInfo.isAvailable();
            }
        }
        if (isConnected) {
            context.startActivity(new Intent(context, WIFISpeedDelayActivity.class));
        } else {
            ToastUtils.showShort("请连接网络！");
        }
    }
}

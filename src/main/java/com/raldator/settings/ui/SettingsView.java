/*
 * A settings panel that inflates its own layout and is filled in by setUp. setUp sets the
 * background colour, logo, app name, version and keep-alive text, and wires the user agreement,
 * privacy and update rows to the given callbacks. Until setUp runs, none of the rows responds to
 * taps.
 */
package com.raldator.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.settings.R;
import com.raldator.zh.bafenyilib.util.Enum;

import lib.support.app.common.SettingCallbacks;

// 设置页：logo、应用名和版本、用户协议、隐私政策、检查更新、保活文案
public class SettingsView extends FrameLayout {

    /**
     * The two-argument constructor lets the view be declared in XML; the layout is inflated as a
     * child of this frame.
     */
    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_settings, this);
    }

    // 应用id、logo、背景色、保活文案、各项的回调
    public final void setUp(String appId, int logoRes, int bgColorRes, String keepAliveText, SettingCallbacks callbacks) {
        // The click listeners cast this context to Activity, so the view must be created with an
        // Activity context.
        Context context = getContext();
        setBackgroundColor(ContextCompat.getColor(context, bgColorRes));
        ((ImageView) findViewById(R.id.iv_logo_settings)).setImageResource(logoRes);
        ((TextView) findViewById(R.id.tv_app_name_settings)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version_settings)).setText("V" + AppUtils.getAppVersionName());
        ((TextView) findViewById(R.id.tv_keep_alive_settings)).setText(keepAliveText);
        // Both link rows go through callbacks.openUrl with a different Enum.UrlType each.
        findViewById(R.id.tv_user_agreement_settings).setOnClickListener(v -> callbacks.openUrl((Activity) context, Enum.UrlType.UrlTypeUserAgreement));
        findViewById(R.id.tv_privacy_settings).setOnClickListener(v -> callbacks.openUrl((Activity) context, Enum.UrlType.UrlTypePrivacy));
        // The update check gets the plain context, while the link rows get it cast to Activity.
        findViewById(R.id.tv_update_settings).setOnClickListener(v -> callbacks.checkUpdate(context));
    }
}

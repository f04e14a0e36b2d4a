/*
 * Shows a settings screen whose SettingsView is injected from the layout and then configured with
 * an app id, the round launcher icon, a background colour, a text and the shared SettingCallbacks
 * instance.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import lib.support.app.common.SettingCallbacks;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    /**
     * ButterKnife injects this from R.id.settingView, so it is null until binding has run.
     */
    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // 设置：
        // 1、应用id
        // 2、应用logo
        // 3、页面背景色
        settingView.setUp("YOUR_BFY_APP_ID", R.mipmap.ic_launcher_round, R.color.color_f6f6f6_100, "保活文案", SettingCallbacks.INSTANCE);
    }
}

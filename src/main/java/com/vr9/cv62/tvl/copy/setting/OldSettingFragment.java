/*
 * Settings screen that shows an update badge, a tag tied to the privacy policy and a version line
 * revealed by a tap sequence, and sends row taps to pages and an update check. finishCreateView
 * fills the header and wires the hidden version reveal through countQuickTap, whose tap counter
 * and last-tap time stay on the fragment between taps. onResume compares the remote PrivacyPolicy
 * value with the one saved in preferences. The privacy row saves the remote value before opening
 * its page, so the tag clears on the next resume after that page has been visited.
 */
package com.vr9.cv62.tvl.copy.setting;

import static com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import common.support.app.core.AppConfig;
import g.s.a.a.main.AppUtils;

@SuppressLint("NonConstantResourceId")
public class OldSettingFragment extends BaseFragment {

    @BindView(R.id.viewTag) public View viewTag;
    @BindView(R.id.iv_screen) public ImageView iv_screen;
    @BindView(R.id.cl_about) public ConstraintLayout cl_about;
    @BindView(R.id.iv_new_update) public ImageView iv_new_update;
    @BindView(R.id.tv_about_title_en) public TextView tv_about_title_en;
    @BindView(R.id.tv_about_version) public TextView tv_about_version;

    /**
     * Time of the previous tap on cl_about, in epoch milliseconds. Starting at 0 makes the first
     * tap always start a new run.
     */
    public long lastClickTime = 0;
    /**
     * Length of the current run of quick taps. It is set back to 0 once a run reaches 5.
     */
    public int clickCount = 0;

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        updateNewBadge();
        tv_about_title_en.setText(com.blankj.utilcode.util.AppUtils.getAppName());
        tv_about_version.setText("Version " + AppUtils.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(AppConfig.relyVersion) + "\n-d3.0.11");
        // INVISIBLE rather than GONE keeps the version line's space in the layout, so revealing it
        // does not move the other views.
        tv_about_version.setVisibility(View.INVISIBLE);
        // 连续快速点击 5 次后显示版本信息
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countQuickTap())
                    tv_about_version.setVisibility(View.VISIBLE);
            }
        });
    }

    // 更新是否是新版本
    public final void updateNewBadge() {
        // App.coldStart alone decides the badge. INVISIBLE keeps its space, so the row looks the
        // same size either way.
        if (App.coldStart) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新标记
        viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true on the fifth tap of a run in which each gap to the previous tap is under 400
     * ms. For example, taps at 0, 300, 650, 900 and 1200 ms give counts 1 to 5, and the last one
     * returns true. A gap of 400 ms or more restarts the count at 1. Math.abs makes a clock that
     * was set backwards still compare by distance.
     */
    public final boolean countQuickTap() {
        long current = System.currentTimeMillis();
        if (Math.abs(current - lastClickTime) < 400) {
            // 连续点击中
            clickCount++;
        } else {
            // 重新开始计数，这一下算第 1 次
            clickCount = 1;
        }
        lastClickTime = current;
        if (clickCount >= 5) {
            clickCount = 0; // 重置状态为下一轮检测做准备
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_about_notice, R.id.rl_about_contact_us})
    public void onViewClicked(View view) {
        // Returns early when BaseFragment.isFastClick() reports true, before any row is handled.
        if (BaseFragment.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_setting_invited:  // 用户协议
                // The cast requires the host context to be a BaseActivity; any other host throws
                // ClassCastException.
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_update: // 检查更新
                // The result arrives in a callback. ShowUpdateTypeNone shows the latest-version
                // toast, and every other type starts the APK update.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(requireContext());
                    }
                });
                break;
            case R.id.rl_setting_score:
            // The score row and the contact row fall through to the same ContactUsActivity.
            case R.id.rl_about_contact_us:
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_test_google:
                // Saving the remote value before opening the page is what lets onResume hide
                // viewTag after the user returns.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_notice: // 声明
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_old;
    }
}

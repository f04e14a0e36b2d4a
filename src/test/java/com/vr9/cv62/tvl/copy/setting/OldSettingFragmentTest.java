/*
 * Hosts OldSettingFragment in MainActivity's fourth tab and checks its about card and its rows.
 * Setup writes privacy-policy params before launch, so the fragment sees a newer policy. tap()
 * clicks a row after the debounce and returns the intent that was started, or null. The tests
 * cover the version line that quick taps hide and show, and the privacy, contact and update rows.
 */
package com.vr9.cv62.tvl.copy.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OldSettingFragmentTest {
    public MainActivity main;
    public OldSettingFragment fragment;

    @Before
    public void hostInTheSettingsTab() throws Exception {
        // commit() writes synchronously, so the values are in place before the app starts and
        // reads them.
        BFYConfig.params.edit().putString("PrivacyPolicy", "2").putString("UrlTypePrivacy", "http://localhost/privacy").commit();
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        fragment = new OldSettingFragment();
        // Index 3 is the fourth tab, replaced before showTab so that tab shows this fragment.
        main.fragments[3] = fragment;
        main.showTab(3);
    }

    public Intent tap(int id) throws InterruptedException {
        Thread.sleep(600); // 超过 isFastClick 的 500 毫秒
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned intent is consumed, so the next tap sees only its own start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheAppAndTheVersionAfterQuickTaps() {
        assertEquals("工具箱", fragment.tv_about_title_en.getText().toString());
        // The whole text is compared, including the line break.
        assertEquals("Version 1.0.0 / 1.0.0\n-d3.0.11", fragment.tv_about_version.getText().toString());
        // Four quick clicks with no wait hide the version line, and a fifth shows it again.
        for (int i = 0; i < 4; i++) fragment.cl_about.performClick();
        assertEquals(View.INVISIBLE, fragment.tv_about_version.getVisibility());
        fragment.cl_about.performClick();
        assertEquals(View.VISIBLE, fragment.tv_about_version.getVisibility());
    }

    @Test
    public void rowsOpenTheirPagesAndCheckForUpdates() throws Exception {
        assertEquals(View.VISIBLE, fragment.viewTag.getVisibility()); // 隐私政策有新版本
        // The privacy row opens the URL written in setup as the intent's data.
        assertEquals("http://localhost/privacy", tap(R.id.rl_test_google).getDataString());
        // Calling onResume by hand makes the fragment re-check after the policy page was visited,
        // and the badge is expected to be gone.
        fragment.onResume();
        assertEquals(View.GONE, fragment.viewTag.getVisibility());

        assertEquals(ContactUsActivity.class.getName(), tap(R.id.rl_about_contact_us).getComponent().getClassName());
        // Checking for updates reports its result as a toast, not as a new screen.
        tap(R.id.rl_about_update);
        View toast = ShadowToast.getLatestToast().getView(); // utilcode 的 Toast 用自己的视图
        assertEquals("已是最新版本", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }
}

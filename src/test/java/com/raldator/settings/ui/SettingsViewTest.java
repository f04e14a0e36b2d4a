/*
 * These Robolectric tests cover the settings tab: setUp launches the app, opens tab four and
 * drains the main looper. tap clicks a view, drains the looper again and returns the next intent
 * main started, or null. The tests check the fixed labels, the ACTION_VIEW intents built from
 * addresses stored in BFYConfig.params, and the update check for an equal and a higher version.
 */
package com.raldator.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raldator.settings.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {
    public MainActivity main;

    @Before
    public void openSettingsTab() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        main.findViewById(R.id.tv_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click started no activity, which the update test relies on.
     */
    public Intent tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheAppAndOpensAgreementAndPrivacyAddresses() {
        assertEquals("工具箱", ((TextView) main.findViewById(R.id.tv_app_name_settings)).getText().toString());
        assertEquals("V1.0.0", ((TextView) main.findViewById(R.id.tv_version_settings)).getText().toString());
        assertEquals("保活文案", ((TextView) main.findViewById(R.id.tv_keep_alive_settings)).getText().toString());
        // The addresses are committed before any click, so the click reads the stored values, not
        // defaults.
        BFYConfig.params.edit().putString("UrlTypeUserAgreement", "http://localhost/agreement")
                .putString("UrlTypePrivacy", "http://localhost/privacy").commit();

        Intent agreement = tap(R.id.tv_user_agreement_settings);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("http://localhost/agreement", agreement.getDataString());
        assertEquals("http://localhost/privacy", tap(R.id.tv_privacy_settings).getDataString());
    }

    @Test
    public void updateCheckSaysUpToDateOrStartsTheUpdate() {
        // The stored version equals the version shown on screen, so no intent starts and a toast
        // says the app is up to date.
        BFYConfig.params.edit().putString("update_version", "1.0.0").commit();
        assertNull(tap(R.id.tv_update_settings));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // A higher stored version instead starts a store intent for the app's package.
        BFYConfig.params.edit().putString("update_version", "1.0.10").commit();
        assertEquals("market://details?id=com.vr9.cv62.tvl", tap(R.id.tv_update_settings).getDataString());
    }
}

/*
 * Checks two application-level rules kept in shared preferences. The newUser flag is true only
 * after the first start. Coming back from the background opens the splash screen unless banAd was
 * set, and in that case the flag is consumed so only one return is skipped.
 */
package com.vr9.cv62.tvl.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onlyTheFirstStartIsANewUser() throws Exception {
        AppStart.launch();
        // A default of false means a missing key would also fail this check.
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        // Compares the first log entry under this tag exactly as written.
        assertEquals("004-1.30600.0-new4", ShadowLog.getLogsForTag("adfwz").get(0).msg);

        RuntimeEnvironment.getApplication().onCreate(); // 第二次启动
        // A default of true means the test fails if the key disappears instead of being written as
        // false.
        assertFalse(PreferenceUtil.getBoolean("newUser", true));
    }

    @Test
    public void backFromBackgroundShowsTheSplashUnlessBanAdSkipsIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PreferenceUtil.put("banAd", true); // 去了系统设置
        // A full background round trip, so the activity goes through onRestart and onResume.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The flag has been cleared, so the next return behaves normally again.
        assertFalse(PreferenceUtil.getBoolean("banAd", true));

        main.pause().stop().restart().resume();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash screen opened on return finishes itself and starts nothing, which leaves the
        // existing main screen on top.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity()); // 关掉即回到原来的页面
    }
}

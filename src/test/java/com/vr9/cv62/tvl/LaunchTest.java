/*
 * Checks the start path and a notification deep link. The first test follows AppStart.launch from
 * a splash screen that finishes itself to MainActivity with four tabs, then switches to the fourth
 * tab. The second hands the splash screen url, title and go=appBrowser extras and follows the
 * intents through MainActivity to BrowserUrlActivity. It then checks the page title and the URL
 * its web view loaded.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchGoesThroughSplashToMainScreen() throws Exception {
        List<Activity> screens = AppStart.launch();
        // Exactly two screens: the splash, then the main screen where launch stopped.
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof SplashActivity);
        assertTrue(screens.get(0).isFinishing());
        MainActivity main = (MainActivity) screens.get(1);
        assertEquals(4, main.tabViews.size());
        assertTrue(main.tabViews.get(0).isSelected());

        main.findViewById(R.id.tv_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防抖在主线程上复位
        // Tabs are zero-based, so 3 is the fourth tab.
        assertEquals(3, main.currentTab);
        assertTrue(main.tabViews.get(3).isSelected());
        assertFalse(main.tabViews.get(0).isSelected());
    }

    @Test
    public void notificationForTheAppBrowserOpensItsPageOverTheMainScreen() {
        Intent intent = new Intent().putExtra("url", "http://localhost/news").putExtra("title", "资讯").putExtra("go", "appBrowser");
        // The activity is built directly with the intent, not through launch(), so these extras
        // reach the splash screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the forwarded intent because the test expects it to start the
        // browser page from those extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BrowserUrlActivity page = Robolectric.buildActivity(BrowserUrlActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("资讯", page.tv_title.getText().toString());
        // The shadow web view records the requested URL without any network access.
        assertEquals("http://localhost/news", shadowOf(page.web_view).getLastLoadedUrl());
    }
}

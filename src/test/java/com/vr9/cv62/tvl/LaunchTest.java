package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof SplashActivity);
        assertTrue(screens.get(0).isFinishing());
        MainActivity main = (MainActivity) screens.get(1);
        assertEquals(4, main.tabViews.size());
        assertTrue(main.tabViews.get(0).isSelected());

        main.findViewById(R.id.tv_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防抖在主线程上复位
        assertEquals(3, main.currentTab);
        assertTrue(main.tabViews.get(3).isSelected());
        assertFalse(main.tabViews.get(0).isSelected());
    }

    @Test
    public void notificationExtrasReachTheMainScreen() {
        Intent intent = new Intent().putExtra("url", "http://localhost/news").putExtra("title", "资讯").putExtra("go", "appBrowser");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost/news", next.getStringExtra("url"));
        assertEquals("appBrowser", next.getStringExtra("go"));
    }
}

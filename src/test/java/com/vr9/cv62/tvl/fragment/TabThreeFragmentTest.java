/*
 * Robolectric test that launches the app, switches MainActivity to its third tab and checks that
 * two cards there open screens with the expected image and text. Each click goes through tap, and
 * the intent it returns is passed to Robolectric.buildActivity, so the target screen is really
 * created and set up and its public views can be read.
 */
package com.vr9.cv62.tvl.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabThreeFragmentTest {

    /**
     * Idling the main looper runs work that the click posted before the started activity is read;
     * the result is null if the click started nothing.
     */
    public static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheLongPictureAndTheArticle() throws Exception {
        List<Activity> screens = AppStart.launch();
        // The last activity that AppStart.launch returns is expected to be MainActivity; the cast
        // fails otherwise.
        MainActivity main = (MainActivity) screens.get(screens.size() - 1);
        main.findViewById(R.id.tv_tab_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EveryDayLongActivity longPage = Robolectric.buildActivity(EveryDayLongActivity.class, tap(main, R.id.cl_function_four)).setup().get();
        assertEquals(R.mipmap.ic_eight_planet_content, shadowOf(longPage.iv_content.getDrawable()).getCreatedFromResId());
        // Height must be width times 3345 / 563 in integer arithmetic: a width of 563 expects
        // 3345, and a width of 0 expects 0.
        assertEquals(longPage.iv_content.getWidth() * 3345 / 563, longPage.iv_content.getHeight());

        Thread.sleep(600); // 两次点击间隔超过 isFastClick 的 500 毫秒
        EveryDayImageContentActivity article = Robolectric.buildActivity(EveryDayImageContentActivity.class, tap(main, R.id.cl_function_one)).setup().get();
        assertEquals(R.mipmap.ic_four_invention, shadowOf(article.iv_content.getDrawable()).getCreatedFromResId());
        assertEquals("古代四大发明", article.tv_title.getText().toString());
        assertEquals(main.getString(R.string.invention_poster), article.tv_content.getText().toString());
    }
}

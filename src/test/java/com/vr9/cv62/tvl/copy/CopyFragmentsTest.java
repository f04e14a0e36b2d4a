/*
 * Opens each template fragment of the copy package inside MainActivity's first tab and checks what
 * it shows. open() puts the fragment into fragments[0], shows tab 0 and drains the looper; tap()
 * waits out the click debounce before clicking. The tests cover loading every fragment class found
 * among the compiled classes, calendar strips checked against today's date, auto-turning banners
 * with their dots and toasts, a card gallery that scales its side cards, and numbered function
 * cards.
 */
package com.vr9.cv62.tvl.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.copy.tab1fragment.FragmentA13;
import com.vr9.cv62.tvl.copy.tab1fragment.FragmentA17;
import com.vr9.cv62.tvl.copy.tab1fragment.FragmentA4;
import com.vr9.cv62.tvl.copy.tab2fragment.FragmentB12;
import com.vr9.cv62.tvl.copy.tab2fragment.FragmentB5;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import g.s.a.a.main.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CopyFragmentsTest {
    /**
     * Set before each test from the screen where launch() stopped.
     */
    public MainActivity main;

    @Before
    public void launch() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
    }

    // 把模板页放进主页的第一个标签里打开
    public <T extends Fragment> T open(T fragment) {
        // The test expects showTab(0) to show whatever fragments[0] holds, so the entry must be
        // replaced before that call. idle() then lets the fragment be attached so its view exists.
        main.fragments[0] = fragment;
        main.showTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    public void tap(View view) throws InterruptedException {
        // Unlike AppStart.tap, this waits in real time instead of resetting a stored click time.
        Thread.sleep(600); // 超过 isFastClick 的 500 毫秒
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyScreenOpensWithItsLayout() throws Exception {
        int opened = 0;
        // Scans the compiled class files on disk under the Maven output folder. If that folder is
        // missing, listFiles returns null and the loop throws.
        for (File dir : new File("target/classes/com/vr9/cv62/tvl/copy").listFiles((d, n) -> n.startsWith("tab"))) {
            // The pattern accepts names like FragmentA13.class and leaves out inner classes such
            // as FragmentA13$1.class.
            for (String name : dir.list((d, n) -> n.matches("Fragment[ABC]\\d+\\.class"))) {
                // newInstance needs a public no-argument constructor on each fragment.
                Fragment fragment = open((Fragment) Class.forName("com.vr9.cv62.tvl.copy." + dir.getName() + "." + name.replace(".class", "")).newInstance());
                assertNotNull(name, fragment.getView());
                opened++;
            }
        }
        // The total number of fragment classes across the tab folders. Adding or removing one
        // changes it.
        assertEquals(49, opened);
    }

    @Test
    public void calendarStripsShowNeighbouringDaysWithLunarTextsAndWeekdays() {
        FragmentA4 a4 = open(new FragmentA4());
        Calendar day = Calendar.getInstance();
        // Moves to yesterday. Adding to DAY_OF_MONTH rolls over the month and year, so 1 March
        // becomes the last day of February.
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), a4.tv_day_last.getText().toString());
        // Calendar.MONTH is zero-based, hence the +1 before asking for the lunar text.
        assertEquals(AppUtils.getLunarDateText(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), a4.tv_day_last_old.getText().toString());
        // Yesterday plus 4 days is three days after today, the date this field shows.
        day.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals(AppUtils.getLunarDateText(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), a4.tv_day_next_3_old.getText().toString());

        FragmentB12 b12 = open(new FragmentB12());
        String letters = "SMTWTFS";
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes the letters.
        // For example, Wednesday is 4, which gives index 3, 'W'.
        assertEquals(String.valueOf(letters.charAt(today.get(Calendar.DAY_OF_WEEK) - 1)), b12.tv_week_now.getText().toString());
        // The expected letter is for three days after today.
        today.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(String.valueOf(letters.charAt(today.get(Calendar.DAY_OF_WEEK) - 1)), b12.tv_week_next2.getText().toString());
    }

    @Test
    public void bannersTurnByThemselvesMoveTheirDotsAndToastTheTappedPage() throws Exception {
        FragmentA13 a13 = open(new FragmentA13());
        ViewPager pager = (ViewPager) a13.banner.getChildAt(0);
        // idleFor advances the fake clock by 3 s and runs the banner's timed turn; one turn is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        // The current dot is opaque white. The others use alpha 0x4D, which is 77 of 255, about
        // 30%.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) a13.iv_point_2.getBackground()).getColor());
        assertEquals(0x4DFFFFFF, ((ColorDrawable) a13.iv_point_1.getBackground()).getColor());
        pager.getChildAt(1).performClick();
        assertEquals("点击POS=1", ShadowToast.getTextOfLatestToast());

        FragmentB5 b5 = open(new FragmentB5());
        ViewPager2 pager2 = (ViewPager2) b5.banner.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager2.getCurrentItem());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) b5.iv_point_2.getBackground()).getColor());
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) pager2.getChildAt(0);
        // Goes through tap() so the 500 ms debounce cannot swallow this click.
        tap(pages.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("点击pos=1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardGalleryShrinksTheSideCardsAndToastsTheTappedOne() {
        FragmentA17 a17 = open(new FragmentA17());
        View current = a17.mViewPager.getChildAt(0), side = a17.mViewPager.getChildAt(1);
        // The centre card is at full size, within a 0.01 tolerance.
        assertEquals(1f, current.getScaleX(), 0.01f);
        assertTrue(side.getScaleX() < 1f);
        current.performClick();
        assertEquals("点击位置=0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void functionCardsToastTheirNumber() throws Exception {
        FragmentC2 c2 = open(new FragmentC2());
        tap(c2.cl_function_three);
        assertEquals("点击功能3", ShadowToast.getTextOfLatestToast());
    }
}

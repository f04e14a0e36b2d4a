/*
 * Builds a screen showing today's date, a seven-day strip of day-of-month numbers centred on
 * today, and a three-page gallery banner with three dot indicators. finishCreateView runs its
 * setup steps in a fixed order. The image list is filled before initBanner hands it to the
 * adapter, and the banner's page callback keeps iv_point1 to iv_point3 in step with the selected
 * page. initDates computes the date strip from the device clock.
 */
package com.vr9.cv62.tvl.copy.tab1fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.to.aboomy.pager2banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.to.aboomy.pager2banner.ScaleInTransformer;
import app.shared.base.core.ui.adapter.ImageBannerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class FragmentA15 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_day1)
    public TextView tv_day1;
    @BindView(R.id.tv_day2)
    public TextView tv_day2;
    @BindView(R.id.tv_day3)
    public TextView tv_day3;
    @BindView(R.id.tv_day4)
    public TextView tv_day4;
    @BindView(R.id.tv_day5)
    public TextView tv_day5;    //  今日
    @BindView(R.id.tv_day6)
    public TextView tv_day6;
    @BindView(R.id.tv_day7)
    public TextView tv_day7;
    @BindView(R.id.tv_date)
    public TextView tv_date;

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.iv_point1)
    public ImageView iv_point1;
    @BindView(R.id.iv_point2)
    public ImageView iv_point2;
    @BindView(R.id.iv_point3)
    public ImageView iv_point3;
    /**
     * One entry per banner page; the three entries match the three dot views, so adding or
     * removing a page needs a matching change in onPageSelected.
     */
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public ImageBannerAdapter bannerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a15;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Must run before initBanner, which passes this list to the adapter it creates.
        initImages();
        initBanner();
        initDates();
    }

    public final void initImages() {
        imageIds.clear(); // 视图重建时实例还在，先清掉上次加的
        imageIds.add(R.drawable.bg_black_6);
        imageIds.add(R.drawable.bg_black_6);
        imageIds.add(R.drawable.bg_black_6);
    }


    public final void initBanner() {
        // Each page tap is first filtered by BaseFragment.isFastClick, which returns early on a
        // rapid repeat.
        ImageBannerAdapter.OnItemClickListener listener = position -> {
            if (BaseFragment.isFastClick()) {
                return;
            }
        };
        bannerAdapter = new ImageBannerAdapter(requireContext(), imageIds, listener);
        // Both margins are given in dp and converted with SizeUtils.dp2px, so the gallery spacing
        // looks the same at any screen density.
        banner.setPageMargin(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(24.0F));    //	画廊效果
        banner.addPageTransformer(new ScaleInTransformer());    //	切换动画
        banner.setAdapter(bannerAdapter);
        banner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only one dot gets the selected drawable: for position 1, iv_point2 shows
                // bg_black_12 while iv_point1 and iv_point3 reset to the unchecked image; a
                // position outside 0 to 2 leaves all three unchecked.
                iv_point1.setImageResource(position == 0?R.drawable.bg_black_12:R.mipmap.fragment_a15_poster_unchecked);
                iv_point2.setImageResource(position == 1?R.drawable.bg_black_12:R.mipmap.fragment_a15_poster_unchecked);
                iv_point3.setImageResource(position == 2?R.drawable.bg_black_12:R.mipmap.fragment_a15_poster_unchecked);
            }
        });
    }

    public final void initDates() {
        // 1.日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // Uses the default locale and time zone, giving a four-digit year, then two-digit month
        // and day, separated by dots.
        tv_date.setText(format.format(new Date()));
        // 2.初始时间
        Calendar calendar = Calendar.getInstance();
        // 3.今日
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day5.setText(String.valueOf(today));
        // 4.四天前
        calendar.add(Calendar.DAY_OF_MONTH, -4);
        // Calendar.add rolls across month boundaries, so on the 2nd after a 31-day month, stepping
        // back four days yields 29, never a zero or negative day.
        int fourDaysAgo = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day1.setText(String.valueOf(fourDaysAgo));
        // 5.三天前
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        // The same calendar is stepped forward from four days back, so each value depends on the
        // previous add: -4, then +1 three times, gives -3, -2 and -1 relative to today.
        int threeDaysAgo = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day2.setText(String.valueOf(threeDaysAgo));

        // 6.前天
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        int twoDaysAgo = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day3.setText(String.valueOf(twoDaysAgo));

        // 7.昨天
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        int yesterday = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day4.setText(String.valueOf(yesterday));



        // 8.明天
        calendar.add(Calendar.DAY_OF_MONTH, +2);
        // Adding 2 skips today, which is already in tv_day5, and lands on tomorrow; the final +1
        // then gives the day after.
        int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day6.setText(String.valueOf(tomorrow));

        // 9.后天
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        int dayAfterTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day7.setText(String.valueOf(dayAfterTomorrow));


    }

}

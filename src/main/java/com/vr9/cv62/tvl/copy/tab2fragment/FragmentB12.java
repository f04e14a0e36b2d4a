/*
 * Shows a year.month header, a seven-day strip of day numbers and weekday letters centred on
 * today, and a paged banner of three images. updateDates takes the weekday letters from
 * AppUtils.getWeekdayLetters and computes the day numbers itself by stepping one local Calendar.
 * fillBannerImages then refills the list that initBanner hands to a new ImageBannerAdapter.
 * finishCreateView calls these in that order, so the list is full before the adapter is built.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.to.aboomy.pager2banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.to.aboomy.pager2banner.ScaleInTransformer;
import app.shared.base.core.ui.adapter.ImageBannerAdapter;
import g.s.a.a.main.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class FragmentB12 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_day_now)
    public TextView tv_day_now;
    @BindView(R.id.tv_day_last)
    public TextView tv_day_last;
    @BindView(R.id.tv_day_next)
    public TextView tv_day_next;
    @BindView(R.id.tv_day_last1)
    public TextView tv_day_last1;
    @BindView(R.id.tv_day_next1)
    public TextView tv_day_next1;
    @BindView(R.id.tv_day_last2)
    public TextView tv_day_last2;
    @BindView(R.id.tv_day_next2)
    public TextView tv_day_next2;
    @BindView(R.id.tv_week_last2)
    public TextView tv_week_last2;
    @BindView(R.id.tv_week_last1)
    public TextView tv_week_last1;
    @BindView(R.id.tv_week_last)
    public TextView tv_week_last;
    @BindView(R.id.tv_week_now)
    public TextView tv_week_now;
    @BindView(R.id.tv_week_next)
    public TextView tv_week_next;
    @BindView(R.id.tv_week_next1)
    public TextView tv_week_next1;
    @BindView(R.id.tv_week_next2)
    public TextView tv_week_next2;
    @BindView(R.id.banner)
    public Banner banner;

    /**
     * Replaced by each initBanner call.
     */
    public ImageBannerAdapter adapter;
    /**
     * Created once per fragment instance, so it outlives view recreation and is reused by every
     * fillBannerImages call.
     */
    public ArrayList<Integer> bannerImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b12;
    }

    public final void updateDates() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Month is index plus one and unpadded, so month index 0 shows as the year followed by
        // ".1".
        tv_date.setText(year + "." + month);

        // The formatted string is only used as the argument to getWeekdayLetters below.
        String dateStr = AppUtils.formatVersion(year, month, day);

        tv_day_now.setText(String.valueOf(day));

        // Indexes 0 to 6 are read without a length check, so the returned array must have at least
        // seven entries. Index 3 goes to today's cell, and the rest run from three days back to
        // three ahead.
        String[] weekLetters = AppUtils.getWeekdayLetters(dateStr);
        tv_week_last2.setText(weekLetters[0]);
        tv_week_last1.setText(weekLetters[1]);
        tv_week_last.setText(weekLetters[2]);
        tv_week_now.setText(weekLetters[3]);
        tv_week_next.setText(weekLetters[4]);
        tv_week_next1.setText(weekLetters[5]);
        tv_week_next2.setText(weekLetters[6]);

        // Each step is relative to the last: -3, +1, +1 reach yesterday, then +2 skips today,
        // whose number was already set from day, then +1, +1 reach three days ahead. add() carries
        // across month ends, so from the 1st, -3 lands on the 29th of a 31-day previous month.
        calendar.add(Calendar.DATE, -3);
        tv_day_last2.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendar.add(Calendar.DATE, 1);
        tv_day_last1.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendar.add(Calendar.DATE, 1);
        tv_day_last.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendar.add(Calendar.DATE, 2);
        tv_day_next.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendar.add(Calendar.DATE, 1);
        tv_day_next1.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendar.add(Calendar.DATE, 1);
        tv_day_next2.setText(String.valueOf(calendar.get(Calendar.DATE)));

    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        updateDates();
        fillBannerImages();
        initBanner();
    }

    public final void fillBannerImages() {
        bannerImages.clear(); // 视图重建时实例还在，先清掉上次加的
        // Three entries of the same drawable give the banner three identical pages.
        bannerImages.add(R.drawable.bg_black_6);
        bannerImages.add(R.drawable.bg_black_6);
        bannerImages.add(R.drawable.bg_black_6);
    }

    public final void initBanner() {
        // requireContext throws if the fragment is not attached, so this must run while it is, as
        // it does from finishCreateView. Item clicks only log the position.
        adapter = new ImageBannerAdapter(requireContext(), bannerImages, new ImageBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Log.e("12311", "点击" + pos);
            }
        });
        // Both margins are given in dp and converted to pixels with SizeUtils.dp2px. The
        // transformer is added before setAdapter in the same chain.
        banner.setPageMargin(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(24.0F)).addPageTransformer(new ScaleInTransformer()).setAdapter(adapter);
    }

}

/*
 * Renders a dated header with the app name, a seven-day strip of day-of-month numbers with today
 * in the middle, and three image buttons. finishCreateView passes iv_screen to setStatusHeight,
 * attaches addScaleTouch to each of the three buttons, then fills in the dates. The same three
 * views are the @OnClick targets, where every tap first goes through the isFastClick guard.
 */
package com.vr9.cv62.tvl.copy.tab1fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class FragmentA19 extends BaseFragment {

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

    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;

    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_a19;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        tv_app_name.setText(AppUtils.getAppName());
        // The views given to addScaleTouch are the three ids listed in @OnClick, so adding a
        // button means updating both places.
        addScaleTouch(iv_tab_one);
        addScaleTouch(iv_tab_two);
        addScaleTouch(iv_bottom_one);
        initDates();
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
        // Calendar.add rolls into the previous month when needed: on the 2nd after a 31-day month,
        // four days back reads 29.
        int fourDaysAgo = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day1.setText(String.valueOf(fourDaysAgo));
        // 5.三天前
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        // The calendar keeps the previous shift, so the three +1 steps walk from -4 to -3, -2 and
        // -1 relative to today.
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
        // +2 from yesterday skips today, which is already in tv_day5, and the next +1 gives the
        // day after tomorrow.
        int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day6.setText(String.valueOf(tomorrow));

        // 9.后天
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        int dayAfterTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day7.setText(String.valueOf(dayAfterTomorrow));


    }

    @OnClick({R.id.iv_tab_one, R.id.iv_tab_two, R.id.iv_bottom_one})
    public void onViewClicked(View view) {
        // Rapid repeat taps return here before the id switch is reached.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_one:
                break;
            case R.id.iv_tab_two:
                break;
            case R.id.iv_bottom_one:
                break;
        }
    }
}

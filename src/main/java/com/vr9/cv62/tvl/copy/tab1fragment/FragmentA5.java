/*
 * Shows a strip of seven day-of-month numbers: four days back, today, then two days ahead. Today
 * sits in the fifth slot, with a year.month label above the strip. finishCreateView calls
 * initDateTexts once. That method fills the bound TextViews and also keeps each computed string in
 * a public field. The three tab images share one click handler behind a fast-click guard.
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

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("NonConstantResourceId")
public class FragmentA5 extends BaseFragment {
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_day1)
    public TextView tv_day1;
    @BindView(R.id.tv_day2)
    public TextView tv_day2;
    @BindView(R.id.tv_day3)
    public TextView tv_day3;
    @BindView(R.id.tv_day4)
    public TextView tv_day4;
    @BindView(R.id.tv_day5)
    public TextView tv_day5;
    @BindView(R.id.tv_day6)
    public TextView tv_day6;
    @BindView(R.id.tv_day7)
    public TextView tv_day7;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;
    @BindView(R.id.iv_tab_three)
    public ImageView iv_tab_three;
    public String yearText;
    public int month;
    public String todayText;
    public String dayMinus4Text;
    public String dayMinus3Text;
    public String dayMinus2Text;
    public String dayMinus1Text;
    public String dayPlus1Text;
    public String dayPlus2Text;
    /**
     * Shared by all seven computations; after the zone is set below it stays in GMT+8, so every
     * later setTime/add also reads its fields in that zone.
     */
    public Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a5;
    }

    public final void initDateTexts() {
        calendar = Calendar.getInstance();
        // Changing the zone recomputes the calendar fields, so year, month and today's day are
        // read in GMT+8 rather than the device's default zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        yearText = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so the first month reads as 0 and is shown as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        // The label always shows the current month, even when the earlier slots fall in the
        // previous month.
        tv_month.setText(yearText + "." + month);

        todayText = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day5.setText(todayText);

        // Each offset restarts from the current instant so the adds do not pile up, and add rolls
        // across month ends: on the 2nd of a month that follows a 28-day month, slots one to seven
        // read 26 27 28 1 2 3 4.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -4);
        dayMinus4Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day1.setText(dayMinus4Text);

        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -3);
        dayMinus3Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day2.setText(dayMinus3Text);

        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        dayMinus2Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day3.setText(dayMinus2Text);

        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        dayMinus1Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day4.setText(dayMinus1Text);

        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayPlus1Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day6.setText(dayPlus1Text);

        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        dayPlus2Text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day7.setText(dayPlus2Text);
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Runs once the view is built, since initDateTexts writes straight into the bound
        // TextViews.
        initDateTexts();
    }

    @OnClick({R.id.iv_tab_one, R.id.iv_tab_two, R.id.iv_tab_three})
    public void onViewClicked(View view) {
        // Drops the click when isFastClick reports true, so rapid repeat taps never reach the
        // switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_one:
                break;
            case R.id.iv_tab_two:
                break;
            case R.id.iv_tab_three:
                break;
        }
    }
}

/*
 * Shows a year.month header and five days, from yesterday through three days ahead. Each day
 * appears as a day-of-month number plus, in the matching _old view, the text returned by
 * AppUtils.getLunarDateText. initDays walks one Calendar from today by -1, +2, +1 and +1. For each
 * neighbour it reads the year and 1-based month from the shifted calendar, so month and year
 * boundaries reach the lunar call correctly. Three bottom images get addScaleTouch2 and route taps
 * through onViewClicked after the isFastClick guard.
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

import g.s.a.a.main.AppUtils;

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class FragmentA4 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;

    @BindView(R.id.iv_bottom_two)
    public ImageView iv_bottom_two;
    @BindView(R.id.iv_bottom_three)
    public ImageView iv_bottom_three;

    @BindView(R.id.tv_day_last_old)
    public TextView tv_day_last_old;

    @BindView(R.id.tv_day_now_old)
    public TextView tv_day_now_old;

    @BindView(R.id.tv_day_now)
    public TextView tv_day_now;

    @BindView(R.id.tv_day_next)
    public TextView tv_day_next;

    @BindView(R.id.tv_day_last)
    public TextView tv_day_last;


    @BindView(R.id.tv_day_next_old)
    public TextView tv_day_next_old;

    @BindView(R.id.tv_day_next_2)
    public TextView tv_day_next_2;
    @BindView(R.id.tv_day_next_2_old)
    public TextView tv_day_next_2_old;

    @BindView(R.id.tv_day_next_3)
    public TextView tv_day_next_3;
    @BindView(R.id.tv_day_next_3_old)
    public TextView tv_day_next_3_old;

    @BindView(R.id.tv_date)
    public TextView tv_date;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_a4;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        addScaleTouch2(iv_bottom_three);
        initDays();
    }


    public final void initDays() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so January's 0 becomes 1; this adjusted value feeds both
        // the header and today's lunar call.
        month = month + 1;
        // The month is not zero-padded, so March shows as the year followed by ".3".
        tv_date.setText(year + "." + month);
        tv_day_now.setText(String.valueOf(today));   // 今日

        tv_day_now_old.setText(AppUtils.getLunarDateText(year, month, today));  // 今日阴历

        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int yesterday = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_last.setText(String.valueOf(yesterday));
        // Year and month are re-read after the shift: on the 1st of January, yesterday passes the
        // previous year, 12 and 31.
        tv_day_last_old.setText(AppUtils.getLunarDateText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, yesterday));

        calendar.add(Calendar.DAY_OF_MONTH, +2);
        // +2 from yesterday lands on tomorrow; the calendar is never reset, so each later step
        // builds on this one.
        int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_next.setText(String.valueOf(tomorrow));
        tv_day_next_old.setText(AppUtils.getLunarDateText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, tomorrow));

        calendar.add(Calendar.DAY_OF_MONTH, +1);
        // The calendar now sits two days ahead, and its own year and month are passed below, so a
        // month end rolls over correctly.
        int inTwoDays = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_next_2.setText(String.valueOf(inTwoDays));
        tv_day_next_2_old.setText(AppUtils.getLunarDateText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, inTwoDays));


        calendar.add(Calendar.DAY_OF_MONTH, +1);
        // One more +1 gives three days ahead; reordering any step above would shift this and every
        // later value.
        int inThreeDays = calendar.get(Calendar.DAY_OF_MONTH);
        tv_day_next_3.setText(String.valueOf(inThreeDays));
        tv_day_next_3_old.setText(AppUtils.getLunarDateText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, inThreeDays));

    }


    @OnClick({R.id.iv_bottom_one, R.id.iv_bottom_two, R.id.iv_bottom_three})
    public void onViewClicked(View view) {
        // A rapid repeat tap returns here before the id switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_bottom_one:
                break;
            case R.id.iv_bottom_two:
                break;
            case R.id.iv_bottom_three:
                break;
        }
    }
}

/*
 * Shows a seven-day strip of day numbers with English weekday labels, starting from yesterday,
 * under the current year and month. finishCreateView passes iv_screen to setStatusHeight and then
 * runs bindCalendar. bindCalendar reads today once, gets the labels from AppUtils and steps one
 * Calendar through the days around it. Clicks on iv_app_list, iv_add_location and iv_contact go to
 * onViewClicked, which returns early when isFastClick reports true.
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
public class FragmentA10 extends BaseFragment {

    @BindView(R.id.iv_screen) public ImageView iv_screen;

    @BindView(R.id.tv_date) public TextView tv_date;
    @BindView(R.id.tv_day_last) public TextView tv_day_last;
    @BindView(R.id.tv_day_now) public TextView tv_day_now;
    @BindView(R.id.tv_day_next) public TextView tv_day_next;
    @BindView(R.id.tv_day_next_2) public TextView tv_day_next_2;
    @BindView(R.id.tv_day_next_3) public TextView tv_day_next_3;
    @BindView(R.id.tv_day_next_4) public TextView tv_day_next_4;
    @BindView(R.id.tv_day_next_5) public TextView tv_day_next_5;

    @BindView(R.id.tv_week_last) public TextView tv_week_last;
    @BindView(R.id.tv_week_now) public TextView tv_week_now;
    @BindView(R.id.tv_week_next) public TextView tv_week_next;
    @BindView(R.id.tv_week_next_2) public TextView tv_week_next_2;
    @BindView(R.id.tv_week_next_3) public TextView tv_week_next_3;
    @BindView(R.id.tv_week_next_4) public TextView tv_week_next_4;
    @BindView(R.id.tv_week_next_5) public TextView tv_week_next_5;

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        bindCalendar();
    }

    /**
     * tv_date shows the year and the 0-based month plus one, and tv_day_now shows today's number.
     */
    public final void bindCalendar() {
        Calendar calendar = Calendar.getInstance();
        int year  = calendar.get(Calendar.YEAR);       // 年
        int month = calendar.get(Calendar.MONTH) + 1;  // 月 (0-based, so add 1)
        int day   = calendar.get(Calendar.DAY_OF_MONTH); // 日
        tv_date.setText(year + "." + month);
        String dateText = AppUtils.formatVersion(year, month, day);
        tv_day_now.setText(String.valueOf(day));
        // Entries 0 to 6 of the returned array go in order to the last, now and next-1 to next-5
        // labels, so the array must hold at least seven entries.
        String[] weeks = AppUtils.getEnglishWeekdays(dateText);
        tv_week_last.setText(weeks[0]);
        tv_week_now.setText(weeks[1]);
        tv_week_next.setText(weeks[2]);
        tv_week_next_2.setText(weeks[3]);
        tv_week_next_3.setText(weeks[4]);
        tv_week_next_4.setText(weeks[5]);
        tv_week_next_5.setText(weeks[6]);
        // 前后日期
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        tv_day_last.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        tv_day_next.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tv_day_next_2.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tv_day_next_3.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tv_day_next_4.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tv_day_next_5.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * These ids are bound only as click targets; no fields hold them.
     */
    @OnClick({R.id.iv_app_list,R.id.iv_add_location,R.id.iv_contact})
    public void onViewClicked(View view) {
        if (BaseFragment.isFastClick()) return;
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a10;
    }
}

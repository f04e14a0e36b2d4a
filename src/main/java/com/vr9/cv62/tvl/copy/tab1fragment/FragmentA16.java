/*
 * Shows a row of seven day-of-month numbers, from four days before today to two days after, with
 * today's number in the fifth label. Once the layout named by getLayoutId is bound,
 * finishCreateView registers the three image buttons with addScaleTouch2 and then calls initDays.
 * Taps on those same buttons go to onViewClicked.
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
public class FragmentA16 extends BaseFragment {

    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;
    @BindView(R.id.iv_bottom_two)
    public ImageView iv_bottom_two;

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


    /**
     * One Calendar is reused for every label. The GMT+8 zone set in initDays stays in force
     * through the later setTime calls, because setTime moves the instant but keeps the zone.
     */
    public Calendar calendar;
    public String dayToday;
    public String dayMinus2;
    public String dayMinus1;
    public String dayMinus3;
    public String dayMinus4;
    public String dayPlus1;
    public String dayPlus2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a16;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        initDays();
    }
    /**
     * Fills tv_day1 to tv_day7 with the day of month at offsets -4, -3, -2, -1, 0, +1 and +2 from
     * now. Each offset is taken from a fresh current instant, and each result is also kept in the
     * matching day field.
     */
    public final void initDays() {
        calendar = Calendar.getInstance();
        // 获取国内时间
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Today's value is read straight from the new instance, before any add, so it is taken at
        // the current moment.
        dayToday =String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day5.setText(dayToday);
        // The instant is reset before each add because add changes the calendar in place. Without
        // the reset the offsets would pile up: -4 followed by -3 would land seven days back.
        calendar.setTime(new Date());
        // add rolls across month ends. For example, on the 1st of a month that follows a 31-day
        // month, -1 gives 31 and -4 gives 28.
        calendar.add(Calendar.DAY_OF_MONTH,-4);
        dayMinus4=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day1.setText(dayMinus4);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,-3);
        dayMinus3=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day2.setText(dayMinus3);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,-2);
        dayMinus2=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day3.setText(dayMinus2);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        dayMinus1=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day4.setText(dayMinus1);
        calendar.setTime(new Date());
        // The same rollover applies going forward. On the 30th of a 30-day month, +1 gives 1 and
        // +2 gives 2.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        dayPlus1=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day6.setText(dayPlus1);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,2);
        dayPlus2=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tv_day7.setText(dayPlus2);

    }
    @OnClick({R.id.iv_tab_one, R.id.iv_bottom_one, R.id.iv_bottom_two})
    public void onViewClicked(View view) {
        // Returns without acting when isFastClick reports true, so a quick repeat tap does
        // nothing.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_bottom_one:
                break;
            case R.id.iv_tab_one:
                break;
            case R.id.iv_bottom_two:
                break;
        }
    }
}

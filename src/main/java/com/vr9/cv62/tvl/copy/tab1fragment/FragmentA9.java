/*
 * Shows a seven-day strip centred on today, where each cell holds the day of month and a
 * one-letter weekday, together with the app name and two rounded function images. bindWeekViews
 * walks one shared Calendar field from three days back to three days ahead. After each step
 * getWeekLetter reads the same field, so each letter matches the number set just before it. Taps
 * on the function images pass a fast-click guard and are dispatched by id.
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
import com.vr9.cv62.tvl.view.round.SelectableRoundedImageView;

import com.blankj.utilcode.util.AppUtils;

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class FragmentA9 extends BaseFragment {

    //顶部
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_day_last_3)
    public TextView tv_day_last_3;
    @BindView(R.id.tv_week_last_3)
    public TextView tv_week_last_3;
    @BindView(R.id.tv_day_last_2)
    public TextView tv_day_last_2;
    @BindView(R.id.tv_week_last_2)
    public TextView tv_week_last_2;
    @BindView(R.id.tv_day_last_1)
    public TextView tv_day_last_1;
    @BindView(R.id.tv_week_last_1)
    public TextView tv_week_last_1;
    @BindView(R.id.tv_day_today)
    public TextView tv_day_today;
    @BindView(R.id.tv_week_today)
    public TextView tv_week_today;
    @BindView(R.id.tv_day_next_1)
    public TextView tv_day_next_1;
    @BindView(R.id.tv_week_next_1)
    public TextView tv_week_next_1;
    @BindView(R.id.tv_day_next_2)
    public TextView tv_day_next_2;
    @BindView(R.id.tv_week_next_2)
    public TextView tv_week_next_2;
    @BindView(R.id.tv_day_next_3)
    public TextView tv_day_next_3;
    @BindView(R.id.tv_week_next_3)
    public TextView tv_week_next_3;
    @BindView(R.id.sriv_function_two)
    public SelectableRoundedImageView sriv_function_two;
    @BindView(R.id.sriv_function_three)

    public SelectableRoundedImageView sriv_function_three;
    //时间
    public Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a9;
    }

    public final void bindWeekViews() {
        // A fresh instance is taken on each call, so the strip is rebuilt from the current time
        // and steps from an earlier call don't accumulate.
        calendar = Calendar.getInstance();

        //根据加载的时间设置周视图
        tv_day_last_3.setText(advanceDay(-3));
        tv_week_last_3.setText(getWeekLetter());
        // Each advanceDay(1) moves the same calendar one day forward, so the order of these calls
        // fixes which cell gets which day. Each getWeekLetter must stay right after its
        // advanceDay, since both read the shared calendar.
        tv_day_last_2.setText(advanceDay(1));
        tv_week_last_2.setText(getWeekLetter());
        tv_day_last_1.setText(advanceDay(1));
        tv_week_last_1.setText(getWeekLetter());
        tv_day_today.setText(advanceDay(1));
        tv_week_today.setText(getWeekLetter());
        tv_day_next_1.setText(advanceDay(1));
        tv_week_next_1.setText(getWeekLetter());
        tv_day_next_2.setText(advanceDay(1));
        tv_week_next_2.setText(getWeekLetter());
        tv_day_next_3.setText(advanceDay(1));
        tv_week_next_3.setText(getWeekLetter());
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // bindWeekViews must run before any direct getWeekLetter or advanceDay call, because
        // calendar stays null until it does.
        bindWeekViews();
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch2(sriv_function_two);
        addScaleTouch2(sriv_function_three);
    }

    /**
     * 获得周几
     *
     * @return 字符串
     */
    public final String getWeekLetter() {
        String weekText = "";
        // Reads the shared calendar, so it reports the day last reached by advanceDay, not
        // necessarily today.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Saturday and Sunday both map to "S", and Tuesday and Thursday both map to "T". A value
        // matching no case leaves the empty string.
        switch (week) {
            case Calendar.SUNDAY:
                weekText = "S";
                break;
            case Calendar.MONDAY:
                weekText = "M";
                break;
            case Calendar.TUESDAY:
                weekText = "T";
                break;
            case Calendar.WEDNESDAY:
                weekText = "W";
                break;
            case Calendar.THURSDAY:
                weekText = "T";
                break;
            case Calendar.FRIDAY:
                weekText = "F";
                break;
            case Calendar.SATURDAY:
                weekText = "S";
                break;
        }
        return weekText;
    }

    public final String advanceDay(int days) {
        // Mutates the shared calendar and may set DATE out of range; the default lenient Calendar
        // normalizes it on the next get. Example: from the 2nd, 2 + (-3) = -1, which rolls back to
        // the 30th when the previous month has 31 days. The day is returned without padding.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The first id is a literal integer, not an R.id constant. It must stay identical to the first
     * case label below, because dispatch compares against view.getId().
     */
    @OnClick({2131362303, R.id.sriv_function_two, R.id.sriv_function_three})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case 2131362303:
                break;
            case R.id.sriv_function_two:
                break;
            case R.id.sriv_function_three:
                break;
        }
    }
}

/*
 * Shows today's date split into a month.day label and a year label, plus three poster images that
 * get addScaleTouch behavior and share one click handler. finishCreateView sets up the status view
 * and the touch effects, then calls setDateText. That call reads the device clock once per run.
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

@SuppressLint("NonConstantResourceId")
public class FragmentA7 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_poster_top)
    public ImageView iv_poster_top;
    @BindView(R.id.iv_poster_1)
    public ImageView iv_poster_1;
    @BindView(R.id.iv_poster_2)
    public ImageView iv_poster_2;
    @BindView(R.id.tv_home_date)
    public TextView tv_home_date;
    @BindView(R.id.tv_home_year)
    public TextView tv_home_year;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a7;
    }

    /**
     * Reads year, month and day from a fresh Calendar in the default time zone and locale.
     * Calendar.MONTH counts from zero, hence the +1: month index 2 with day 5 gives "3.5", with no
     * zero padding.
     */
    public final void setDateText() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        tv_home_date.setText(month + "." + day);
        // Concatenating with "" turns the int year into its decimal string.
        tv_home_year.setText(year + "");
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(iv_poster_1);
        addScaleTouch(iv_poster_2);
        addScaleTouch(iv_poster_top);
        // The date is set last, after the touch effects. It is fixed at view creation unless
        // setDateText is called again.
        setDateText();
    }

    @OnClick({R.id.iv_poster_top, R.id.iv_poster_1, R.id.iv_poster_2})
    public void onViewClicked(View view) {
        // When isFastClick returns true the tap is dropped before the switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_poster_top:
                break;
            case R.id.iv_poster_1:
                break;
            case R.id.iv_poster_2:
                break;
        }
    }
}

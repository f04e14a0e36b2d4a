/*
 * Shows today's year and month.day in two labels, plus two poster images that get addScaleTouch2
 * behavior and share a guarded click handler. The date is read from the device clock when
 * setDateLabels runs. finishCreateView calls setDateLabels once, after setStatusHeight and before
 * the touch effects.
 */
package com.vr9.cv62.tvl.copy.tab2fragment;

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
public class FragmentB10 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_year)
    public TextView tv_year;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.iv_poster1)
    public ImageView iv_poster1;
    @BindView(R.id.iv_poster2)
    public ImageView iv_poster2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b10;
    }

    public final void setDateLabels() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // MONTH is zero-based, so index 11 becomes 12; with day 24, tv_date reads "12.24",
        // unpadded.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);


        // Concatenating with "" gives the year's decimal string.
        tv_year.setText(year + "");
        tv_date.setText(month + "." + day);
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        setDateLabels();
        addScaleTouch2(iv_poster1);
        addScaleTouch2(iv_poster2);
    }

    @OnClick({R.id.iv_poster1, R.id.iv_poster2})
    public void onViewClicked(View view) {
        // When isFastClick returns true the tap is dropped before the switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_poster1:
                break;
            case R.id.iv_poster2:
                break;
        }
    }
}

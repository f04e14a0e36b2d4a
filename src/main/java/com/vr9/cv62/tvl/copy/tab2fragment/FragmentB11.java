/*
 * Shows the current year.month and day of month in two labels, using the device's default time
 * zone. finishCreateView applies setStatusHeight to the top image and attaches addScaleTouch2 to
 * the four tappable images, then fills the labels. Those four images share one click handler gated
 * by isFastClick.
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
public class FragmentB11 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_top)
    public ImageView iv_tab_top;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;
    @BindView(R.id.iv_bottom_two)
    public ImageView iv_bottom_two;
    @BindView(R.id.iv_bottom_three)
    public ImageView iv_bottom_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b11;
    }

    public final void setDateLabels() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Zero-based month plus one: on day 5 of the fourth month the labels read the year
        // followed by ".4", and "5日".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        tv_date.setText(year + "." + month);
        tv_day.setText(day + "日");
    }


    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_top);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        addScaleTouch2(iv_bottom_three);
        // This is the only call, so the labels show the moment the view was created and are not
        // refreshed later.
        setDateLabels();
    }

    @OnClick({R.id.iv_tab_top, R.id.iv_bottom_one, R.id.iv_bottom_two, R.id.iv_bottom_three})
    public void onViewClicked(View view) {
        // A true result from isFastClick ends the handler before the view id is checked.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_top:
                break;
            case R.id.iv_bottom_one:
                break;
            case R.id.iv_bottom_two:
                break;
            case R.id.iv_bottom_three:
                break;
        }
    }
}

/*
 * Shows the app's name and today's day and month, alongside four tappable images. After the layout
 * is bound, finishCreateView passes iv_screen to setStatusHeight and registers the images with
 * addScaleTouch2. It then fills the date labels and sets the name that AppUtils.getAppName
 * returns.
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

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class FragmentA2 extends BaseFragment {


    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;

    @BindView(R.id.tv_day)
    public TextView tv_day;

    @BindView(R.id.tv_month)
    public TextView tv_month;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;

    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;

    @BindView(R.id.iv_bottom_two)
    public ImageView iv_bottom_two;
    @BindView(R.id.iv_bottom_three)
    public ImageView iv_bottom_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a2;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        addScaleTouch2(iv_bottom_three);
        initDate();
        tv_app_name.setText(AppUtils.getAppName());
    }


    /**
     * Uses Calendar.getInstance, so the date comes from the device's default time zone, not a
     * fixed zone.
     */
    public final void initDate() {
        Calendar c = Calendar.getInstance();
        tv_day.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        // Calendar.MONTH counts from zero. The int addition happens before the string join, so
        // January becomes 0 + 1 = 1 and shows as "1月".
        tv_month.setText(c.get(Calendar.MONTH) + 1 + "月");
    }


    @OnClick({R.id.iv_tab_one, R.id.iv_bottom_one, R.id.iv_bottom_two, R.id.iv_bottom_three})
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports true, so a quick repeat tap does nothing.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_one:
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

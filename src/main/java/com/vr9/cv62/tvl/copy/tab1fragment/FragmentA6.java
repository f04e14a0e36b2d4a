/*
 * Shows a screen with the app name in a label, taken from AppUtils.getAppName(), and three home
 * images that get addScaleTouch behavior. getLayoutId supplies the layout. finishCreateView then
 * works on the ButterKnife-bound fields. Taps on the three images share one handler that first
 * checks isFastClick and then branches on the view id.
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

@SuppressLint("NonConstantResourceId")
public class FragmentA6 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_home_1)
    public ImageView iv_home_1;
    @BindView(R.id.iv_home_2)
    public ImageView iv_home_2;
    @BindView(R.id.iv_home_3)
    public ImageView iv_home_3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a6;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // iv_screen goes to BaseFragment's setStatusHeight before the label and touch effects are
        // set up.
        setStatusHeight(iv_screen);
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch(iv_home_1);
        addScaleTouch(iv_home_2);
        addScaleTouch(iv_home_3);
    }

    @OnClick({R.id.iv_home_1, R.id.iv_home_2, R.id.iv_home_3})
    public void onViewClicked(View view) {
        // When isFastClick returns true the tap is dropped before any per-view branch runs.
        if (isFastClick()) {
            return;
        }
        // The cases match the three ids in the @OnClick annotation. An id added there needs its
        // own case here to be told apart.
        switch (view.getId()) {
            case R.id.iv_home_1:
                break;
            case R.id.iv_home_2:
                break;
            case R.id.iv_home_3:
                break;
        }
    }

}

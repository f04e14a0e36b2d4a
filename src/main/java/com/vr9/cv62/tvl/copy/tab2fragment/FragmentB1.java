/*
 * Shows a screen with the app name from AppUtils.getAppName() and two tab images that get
 * addScaleTouch2 behavior. finishCreateView runs setStatusHeight on iv_screen, fills the label and
 * wires the effects. Taps on either tab go through one handler that drops fast repeats and then
 * branches by view id.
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

import com.blankj.utilcode.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class FragmentB1 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b1;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_tab_two);
    }


    @OnClick({R.id.iv_tab_one, R.id.iv_tab_two})
    public void onViewClicked(View view) {
        // When isFastClick returns true the tap is dropped before the switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_one:
                break;
            case R.id.iv_tab_two:
                break;
        }
    }
}

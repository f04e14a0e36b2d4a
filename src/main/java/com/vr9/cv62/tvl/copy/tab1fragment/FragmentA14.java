/*
 * Fragment screen inflated from fragment_a14. finishCreateView shows the app name and attaches
 * addScaleTouch to both home images, while onViewClicked handles clicks on three views given by
 * raw resource ids and exits early when isFastClick reports true.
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
public class FragmentA14 extends BaseFragment {
    @BindView(R.id.tv_app_name) public TextView tv_app_name;
    @BindView(R.id.iv_home_one) public ImageView iv_home_one;
    @BindView(R.id.iv_home_two) public ImageView iv_home_two;

    @Override
    public void finishCreateView(Bundle state) {
        // AppUtils.getAppName reads the running app's own label, so the text follows the installed
        // package.
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch(iv_home_one);
        addScaleTouch(iv_home_two);
    }

    @OnClick({2131362315, 2131362311, 2131362316})
    public void onViewClicked(View view) {
        if (BaseFragment.isFastClick()) return;
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a14;
    }
}

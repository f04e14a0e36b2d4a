/*
 * Shows the app name and four tab images that get the addScaleTouch2 effect. finishCreateView
 * applies status-bar spacing to iv_screen, sets tv_app_name from the utilcode
 * AppUtils.getAppName(), then registers the four images. Their clicks share onViewClicked, which
 * returns early whenever isFastClick() reports true.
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
public class FragmentB4 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;
    @BindView(R.id.iv_tab_three)
    public ImageView iv_tab_three;
    @BindView(R.id.iv_tab_top)
    public ImageView iv_tab_top;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b4;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // This AppUtils is the utilcode class, not the toast helper that the banner fragments
        // import under the same name.
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_tab_two);
        addScaleTouch2(iv_tab_three);
        addScaleTouch2(iv_tab_top);
    }

    /**
     * Four ids share this handler, so a new clickable tab needs its id added here as well as a
     * bound field.
     */
    @OnClick({R.id.iv_tab_one, R.id.iv_tab_two, R.id.iv_tab_three, R.id.iv_tab_top})
    public void onViewClicked(View view) {
        if(isFastClick()) return;

        view.getId();
    }
}

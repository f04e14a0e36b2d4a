/*
 * Shows the app's name and three rounded tab images that get the BaseFragment touch effect from
 * addScaleTouch2. finishCreateView sets the status-bar spacing on iv_screen, fills tv_app_name,
 * and registers the three tabs. All their clicks go to onViewClicked, which returns at once when
 * isFastClick() is true.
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
import com.raldator.private_album.ui.RoundImageView;

import com.blankj.utilcode.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class FragmentB16 extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.riv_tab_one)
    public RoundImageView riv_tab_one;
    @BindView(R.id.riv_tab_two)
    public RoundImageView riv_tab_two;
    @BindView(R.id.riv_tab_three)
    public RoundImageView riv_tab_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b16;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The label comes from the utilcode AppUtils, not from the toast helper of the same name
        // that other fragments in this package import.
        tv_app_name.setText(AppUtils.getAppName());
        addScaleTouch2(riv_tab_one);
        addScaleTouch2(riv_tab_two);
        addScaleTouch2(riv_tab_three);
    }

    /**
     * One handler serves all three ids in the annotation, so a new clickable tab needs its id
     * added here as well as a bound field.
     */
    @OnClick({R.id.riv_tab_one, R.id.riv_tab_two, R.id.riv_tab_three})
    public void onViewClicked(View view) {
        if(isFastClick()) return;

        view.getId();
    }
}

/*
 * Fragment screen whose layout comes from getLayoutId. Once the view is created, finishCreateView
 * passes the top image to setStatusHeight and attaches addScaleTouch2 to the tab image and the
 * three bottom images. onViewClicked receives clicks on the app-list and bottom images and returns
 * early when isFastClick reports true.
 */
package com.vr9.cv62.tvl.copy.tab1fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class FragmentA11 extends BaseFragment {
    @BindView(R.id.iv_screen) public ImageView iv_screen;
    @BindView(R.id.iv_tab_one) public ImageView iv_tab_one;

    @BindView(R.id.iv_bottom_one) public ImageView iv_bottom_one;
    @BindView(R.id.iv_bottom_two) public ImageView iv_bottom_two;
    @BindView(R.id.iv_bottom_three) public ImageView iv_bottom_three;

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        addScaleTouch2(iv_bottom_three);
    }

    @OnClick({R.id.iv_app_list,R.id.iv_bottom_one,R.id.iv_bottom_two,R.id.iv_bottom_three})
    public void onViewClicked(View view) {
        // The isFastClick check runs before anything else, so a click it flags goes no further.
        if (BaseFragment.isFastClick()) return;
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a11;
    }
}

/*
 * Builds a screen with a top tab image and two further tab images. finishCreateView passes
 * iv_screen to setStatusHeight and registers iv_tab_one and iv_tab_two with addScaleTouch2.
 * iv_tab_top is wired only to clicks.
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
public class FragmentA18 extends BaseFragment {

    @BindView(R.id.iv_tab_top)
    public ImageView iv_tab_top;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_tab_two)
    public ImageView iv_tab_two;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_a18;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_tab_two);
    }

    @OnClick({R.id.iv_tab_top, R.id.iv_tab_one, R.id.iv_tab_two})
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports true, before the view id is examined.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tab_top:
                break;
            case R.id.iv_tab_one:
                break;
            case R.id.iv_tab_two:
                break;
        }
    }
}
